/*
 * Exposes the app-wide context and Resources held by AppResources through two lookup interfaces.
 * Every resource lookup goes through get().
 */
package pl.draribex.mobile.tv.utils.module

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import pl.draribex.mobile.res.AppResources
import pl.galverex.android.i18n.ContextProvider
import resources.AppResourceProvider

object ResourceProvider : AppResourceProvider,ContextProvider {
    override fun getContext(): Context = AppResources.context

    override fun get(): Resources = AppResources.resources

    override fun getString(textId: Int): String = get().getString(textId)

    override fun getDimensionPixelSize(id: Int): Int = get().getDimensionPixelSize(id)

    /**
     * A null theme is allowed and is passed straight to Resources.
     */
    override fun getDrawable(id: Int, theme: Resources.Theme?): Drawable? = get().getDrawable(id, theme)

    override fun getInteger(id: Int): Int = get().getInteger(id)

    /**
     * Passes a null theme, so the color is resolved without theme attributes.
     */
    override fun getColor(resId: Int): Int = get().getColor(resId, null)
}
