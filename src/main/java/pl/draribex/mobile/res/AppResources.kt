/*
 * Lets code without a Context read app colors, dimensions, drawables, strings and screen size from
 * the Application that Koin holds. The Application is fetched once, on first use of any member, so
 * Koin must already be started with an Application registered by then.
 */
package pl.draribex.mobile.res

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

object AppResources : KoinComponent {

    // Resolved on first use from the root Koin scope
    private val applicationLazy: Lazy<Application> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get(Application::class, null, null)
    }

    private val application: Application
        get() = applicationLazy.value
    
    val resources: Resources
        get() = application.resources
    val context: Context
        get() = application
    
    fun getColor(id: Int, theme: Resources.Theme? = null): Int {
        return application.resources.getColor(id, theme)
    }
    
    /**
     * Truncates the pixel value, while getDimensionPixelSize rounds it, so 1.6 px gives 1 here and
     * 2 there.
     */
    fun getDimensionPixelOffset(id: Int): Int {
        return application.resources.getDimensionPixelOffset(id)
    }
    
    fun getDimensionPixelSize(id: Int): Int {
        return application.resources.getDimensionPixelSize(id)
    }
    
    fun getDrawable(id: Int, theme: Resources.Theme? = null): Drawable? {
        return application.resources.getDrawable(id, theme)
    }
    
    fun getFloat(id: Int, theme: Resources.Theme? = null): Float {
        return ResourcesCompat.getFloat(application.resources, id)
    }

    fun getScreenHeight(): Int {
        return application.resources.displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return application.resources.displayMetrics.widthPixels
    }
    
    fun getString(id: Int): String {
        return application.resources.getString(id)
    }
    
    fun getFormattedString(id: Int, vararg args: Any): String {
        return application.resources.getString(id, *args)
    }
}
