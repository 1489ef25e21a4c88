/*
 * Shows a title either as an image loaded from a URI or as plain text. setTitle always sets the
 * text and chooses the mode. When there is a URI, it shows the image view and starts a Glide load
 * whose listener swaps back to the text if the load fails. Image and text visibility are therefore
 * changed by both setTitle and the listener.
 */
package pl.draribex.mobile.tv.ui.gui.details.hero

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.ProgressDrawableFactory
import app.catalog.util.buildResizedUrl
import app.catalog.util.isActivityFinishedOrDestroyed

class TitleOrImageView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    init {
        View.inflate(context, LayoutIds.titleOrImage, this)
    }

    /**
     * The URI is turned into a URL sized for the image view, with a minimum size of 500.
     */
    private fun loadTitleImage(resized: Uri) {
        val titleImageView = findViewById<AppCompatImageView>(ResourceIds.titleImage)
        val titleTextView = findViewById<TextView>(ResourceIds.title)
        val resizedUrl = resized.buildResizedUrl(
            view = titleImageView,
            minimumSize = 500,
        )
        // Glide refuses to start a request for a destroyed activity, so the load is skipped in
        // that case and the image view stays as it is.
        if (context.isActivityFinishedOrDestroyed()) {
            return
        }
        // A progress drawable shows while loading, and the loaded image cross-fades in over it.
        Glide.with(context)
            .load(resizedUrl)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build()
                )
            )
            .placeholder(ProgressDrawableFactory.createLoadingDrawable(context))
            .listener(
                ImageLoadListener(
                    title = titleTextView,
                    titleImage = titleImageView
                )
            )
            .into(titleImageView)
    }

    fun setTitle(titleString: String, uri: Uri?) {
        val titleImageView = findViewById<AppCompatImageView>(ResourceIds.titleImage)
        val titleTextView = findViewById<TextView>(ResourceIds.title)
        titleTextView.text = titleString
        // Images are aligned to the starting edge of the reading direction. The text is made
        // INVISIBLE rather than GONE, so it keeps its space while the image loads.
        if (uri != null) {
            titleImageView.scaleType = if (FocusLayoutHelper.isRtl()) {
                ImageView.ScaleType.FIT_END
            } else {
                ImageView.ScaleType.FIT_START
            }
            titleImageView.visibility = View.VISIBLE
            titleTextView.visibility = View.INVISIBLE
            loadTitleImage(resized = uri)
        } else {
            // Without a URI, the image view is removed from layout and only the text shows.
            titleTextView.visibility = View.VISIBLE
            titleImageView.visibility = View.GONE
        }
    }

    companion object
}
