package pl.draribex.mobile.tv.ui.gui.details.hero

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.GlideException
import n2.e_2
import o2.h_2

/**
 * Listener for loading images with Glide, handles the visibility of a title image and title text.
 */
class ImageLoadListener(
    private val title: TextView,
    private val titleImage: AppCompatImageView
) : e_2<Drawable> {

    /**
     * On load failure the text title replaces the image.
     */
    override fun b(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        title.visibility = View.VISIBLE
        titleImage.visibility = View.GONE

        // Returning true marks the failure as handled, so the target's error handling is skipped.
        return true
    }

    override fun a(
        drawable: Drawable?,
        model: Any?,
        target: h_2<Drawable>?,
        dataSource: w1.a_2?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide put the loaded drawable into the view as usual.
        return false
    }
}
