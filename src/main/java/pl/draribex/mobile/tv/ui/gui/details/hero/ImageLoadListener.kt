/*
 * Switches the title area to text when a Glide image load fails, and leaves a successful load to
 * Glide.
 */
package pl.draribex.mobile.tv.ui.gui.details.hero

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listener for loading images with Glide, handles the visibility of a title image and title text.
 */
class ImageLoadListener(
    private val title: TextView,
    private val titleImage: AppCompatImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        title.visibility = View.VISIBLE
        titleImage.visibility = View.GONE

        // Returning true tells Glide the failure is handled, so the target is not given an error
        // drawable and the text title is shown instead.
        return true
    }

    override fun onResourceReady(
        drawable: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the image view as usual.
        return false
    }
}
