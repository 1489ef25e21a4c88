/*
 * Shows a channel logo over a background image, both inflated from one layout and loaded from URLs
 * with Glide. setImageUrls parses each non-null URL string and passes it to loadImage. loadImage
 * rewrites the URL for the target view and starts a cross-fading load. ImageLoadListener shows the
 * view when a load succeeds and hides it when a load fails. The logo's alpha depends only on
 * whether a background URL was supplied. clear empties both images but leaves visibility and alpha
 * unchanged.
 */
package pl.draribex.mobile.tv.ui.hero

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.catalog.util.buildResizedUrl
import app.catalog.util.isActivityFinishedOrDestroyed
import app.ids.LayoutIds
import app.ids.ResourceIds

class HeroChannelLogo(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var channelLogoView: AppCompatImageView? = null
    private var backgroundView: AppCompatImageView? = null

    init {
        val view = View.inflate(context, LayoutIds.heroChannelLogo, this)
        channelLogoView = view.findViewById(ResourceIds.heroChannelLogoImage)
        backgroundView = view.findViewById(ResourceIds.heroChannelBackgroundImage)
    }

    /**
     * Returns quietly when the view was not found in the inflated layout, and when the activity is
     * finishing or destroyed, so no Glide load is started for a screen that is going away.
     */
    private fun loadImage(imageView: AppCompatImageView?, imageUri: Uri) {
        imageView ?: return

        val imageUrl = imageUri.buildResizedUrl(imageView, 500, true)

        if (context.isActivityFinishedOrDestroyed()) return

        Glide.with(context)
            .load(imageUrl)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .listener(ImageLoadListener(imageView))
            .into(imageView)
    }

    /**
     * Makes visibility follow the load result, so a view is only hidden by a failed load and only
     * shown again by a later successful one.
     */
    class ImageLoadListener(
        private val view: AppCompatImageView,
    ) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.VISIBLE
            // Returning false lets Glide go on and put the drawable into the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.GONE
            // Returning true marks the failure as handled, so Glide does not apply any error
            // drawable to the target.
            return true
        }
    }

    fun setImageUrls(channelLogoUrl: String?, channelBackgroundUrl: String?) {
        channelLogoUrl?.let {
            loadImage(channelLogoView, Uri.parse(it))
        }
        channelBackgroundUrl?.let {
            loadImage(backgroundView, Uri.parse(it))
        }
        // Alpha is set even when the logo URL is null. Example: a null or empty background URL
        // gives the logo 0.4, and any non-empty one gives 1.0. An empty background string is still
        // parsed and loaded above, but here it counts as no background.
        channelLogoView?.alpha =
            if (channelBackgroundUrl.isNullOrEmpty()) LOGO_ALPHA_NO_BG else LOGO_ALPHA_WITH_BG
    }

    fun clear() {
        channelLogoView?.setImageDrawable(null)
        backgroundView?.setImageDrawable(null)
    }

    companion object {
        private const val LOGO_ALPHA_NO_BG = 0.4f
        private const val LOGO_ALPHA_WITH_BG = 1f
    }
}
