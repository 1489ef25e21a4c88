/*
 * Loads a preview image into an ImageView with Coil, and waits until the view has been laid out,
 * because the request size comes from the view's dimensions. loadPreview and loadPreviewImage fill
 * in a default loader type and hand off to loadWhenLaidOut. For a missing URI it shows a
 * placeholder; otherwise it calls postLoad. postLoad cancels the view's current request and posts
 * executeLoad, which builds the resized URL, sets the loading indicator for the ImageLoaderType
 * and enqueues the request. The request listener turns the shimmer off when the load ends and
 * restores the placeholder on error.
 */
package pl.galverex.preview

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import coil.dispose
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.ViewSizeResolver
import com.google.android.material.color.MaterialColors
import app.catalog.util.buildResizedUrl
import androidx.core.view.doOnLayout
import pl.galverex.androidtv.catalog.utils.binding.ImageLoaderType
import logging.Logger

/**
 * Extension entry point with defaults: the SHIMMER indicator, CENTER scaling, and the themed
 * placeholder when none is passed.
 */
fun ShimmerImageView.loadPreview(url: Uri?, size: Int, imageLoaderType: ImageLoaderType = ImageLoaderType.SHIMMER, placeholder: Drawable? = null, scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER) {
    loadPreviewImage(this, url, imageLoaderType, size, placeholder, scaleType)
}

fun loadPreviewImage(view: ShimmerImageView, uri: Uri?, loaderType: ImageLoaderType?, imageSize: Int, placeholder: Drawable?, scaleType: ImageView.ScaleType) {
    // A null loader type falls back to SHIMMER, so callers may pass null.
    val loader = loaderType ?: ImageLoaderType.SHIMMER
    view.loadWhenLaidOut(uri, placeholder, loader, imageSize, scaleType)
}

private fun ImageView.loadWhenLaidOut(uri: Uri?, placeholder: Drawable?, loader: ImageLoaderType, imageSize: Int, scaleType: ImageView.ScaleType) {
    val laidOut = isLaidOut
    val inLayout = isInLayout
    Logger.logDebug("Adapter-URI: $uri $laidOut $inLayout")
    // Clears any color filter left from earlier content before the new image or placeholder
    // appears.
    clearColorFilter()
    if (uri == null || uri == Uri.EMPTY) {
        // With no URI, the pending request is cancelled so a late result cannot replace the
        // placeholder, and the shimmer is turned off.
        dispose()
        setLoading(false)
        setPlaceholder(placeholder)
    } else if (isLaidOut && !isLayoutRequested) {
        // The view already has its size and no layout is pending, so the load can be scheduled at
        // once.
        postLoad(uri, loader, imageSize, placeholder, scaleType)
    } else {
        // The request size depends on the view size, so wait for the layout pass
        doOnLayout {
            postLoad(uri, loader, imageSize, placeholder, scaleType)
        }
    }
}

private fun ImageView.setPlaceholder(placeholder: Drawable?) {
    // Without a caller placeholder, uses the default placeholder drawable tinted with the theme's
    // placeholderTint; if that resource resolves to null, the image is cleared.
    val drawable = placeholder ?: run {
        ResourcesCompat.getDrawable(resources, R.drawable.placeholder, null)?.apply {
            setTint(MaterialColors.getColor(this@setPlaceholder, R.attr.placeholderTint))
        }
    }
    setImageDrawable(drawable)
    // Placeholders are always centered, whatever scale type the real image asks for.
    scaleType = ImageView.ScaleType.CENTER
}

private fun ImageView.postLoad(uri: Uri, loader: ImageLoaderType, imageSize: Int, placeholder: Drawable?, scaleType: ImageView.ScaleType) {
    // Disposing first keeps the previous request from landing on this view; the post runs
    // executeLoad in a later main-thread message instead of inside the current layout callback.
    dispose()
    post {
        executeLoad(uri, imageSize, loader, scaleType, placeholder)
    }
}

private fun ImageView.executeLoad(rawUri: Uri, imageSize: Int, loader: ImageLoaderType, scaleType: ImageView.ScaleType, placeholder: Drawable?) {
    val uri = rawUri.buildResizedUrl(this, imageSize)
    Logger.logDebug("Adapter-URI - $uri")
    ColorDrawable(context.resources.getColor(R.color.placeholder))
    // Base request: a solid placeholder color, this view as target, the size taken from the view's
    // measured dimensions, and a crossfade.
    val request = ImageRequest.Builder(context)
        .placeholder(R.color.placeholder)
        .data(uri)
        .target(this)
        .size(ViewSizeResolver(view = this))
        .crossfade(true)
    // SHIMMER on a ShimmerImageView turns the shimmer on. CIRCULAR swaps the color placeholder for
    // a delayed circular progress drawable. Every other case, including SHIMMER on a plain
    // ImageView, turns the shimmer off.
    when {
        loader == ImageLoaderType.SHIMMER && this is ShimmerImageView -> {
            setLoading(true)
        }
        loader == ImageLoaderType.CIRCULAR -> {
            request.placeholder(ShimmerDrawableFactory.createShimmerDrawable(context))
        }
        else -> {
            setLoading(false)
        }
    }
    // The explicit receiver is needed because the scaleType parameter shadows the view property.
    this.scaleType = scaleType
    val imageRequest = request
        .scale(Scale.FIT)
        .listener(object : ImageRequest.Listener {

            override fun onStart(request: ImageRequest) {
                super.onStart(request)
            }

            // Cancel, error and success all end the shimmer for SHIMMER loads. CIRCULAR needs no
            // call here because its indicator is the request placeholder itself.
            override fun onCancel(request: ImageRequest) {
                super.onCancel(request)
                if (loader == ImageLoaderType.SHIMMER)
                    this@executeLoad.setLoading(false)
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                super.onError(request, result)
                if (loader == ImageLoaderType.SHIMMER)
                    this@executeLoad.setLoading(false)
                // After an error, shows the caller's placeholder, or the tinted default one,
                // centered.
                this@executeLoad.setPlaceholder(placeholder)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                super.onSuccess(request, result)
                if (loader == ImageLoaderType.SHIMMER)
                    this@executeLoad.setLoading(false)
            }
        })
        .build()
    // Enqueued on the context's ImageLoader; because the view is the target, a later dispose() on
    // it cancels this request.
    context.imageLoader.enqueue(imageRequest)
}

/**
 * Only ShimmerImageView has a loading state; on other ImageViews this does nothing.
 */
private fun ImageView.setLoading(loading: Boolean) {
    (this as? ShimmerImageView)?.setLoading(loading)
}
