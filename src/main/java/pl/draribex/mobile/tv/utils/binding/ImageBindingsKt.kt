/*
 * Puts images into image views: avatars from a URL, age-rating badges, and Coil requests built
 * from URIs. The URI helpers all end in loadWhenLaidOut. For a null or empty URI it shows a
 * fallback drawable at once. Otherwise it waits until the view has a settled layout, then
 * postImageLoad cancels any earlier Coil request on the view and posts loadImageRequest. That call
 * builds a resized URL from the view and enqueues a request whose loading style picks either a
 * shimmer flag or a progress placeholder. ShimmerRequestListener clears the shimmer on cancel or
 * error and shows the fallback on error.
 */
@file:JvmName("ImageBindingsKt")

package pl.draribex.mobile.tv.utils.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.ViewSizeResolver
import coil.util.CoilUtils
import app.ids.AgeRatingResources
import app.image.AvatarImageLoader
import app.drawable.ImageSource
import logging.Logger
import parsing.normalizeUrl
import pl.draribex.mobile.tv.ui.gui.view.ShimmerImageView
import pl.draribex.mobile.tv.utils.ProgressDrawableFactory
import pl.galverex.androidtv.catalog.ColorIds
import pl.galverex.androidtv.catalog.DrawableIds
import theme.ThemeUtils
import app.transform.ImageTransformation
import app.catalog.util.buildResizedUrl
import app.catalog.util.onNextLayout

/**
 * The cast requires an AppCompatImageView, and any other ImageView throws ClassCastException. The
 * placeholder is built from the layout type, a fixed "-" and the title, and a null url stays null
 * instead of being normalized.
 */
fun loadImageFromUrl(view: ImageView, layoutType: String?, url: String?, title: String?) {
    AvatarImageLoader().loadAvatar(
        view = view as AppCompatImageView,
        avatarPlaceholder = ImageSource(view.context, layoutType, "-", title),
        url = url?.normalizeUrl()
    )
}

fun setImageResourceId(imageView: ImageView, resourceId: Int) {
    imageView.setImageResource(resourceId)
}

/**
 * The thresholds are checked from the highest down, so the first match wins: 14 fails 18 and 16
 * and matches 12, giving AGE_12. Any negative value falls through to NONE.
 */
fun getAgeRatingResource(ageRestriction: Int): Int {
    return when {
        ageRestriction >= 18 -> AgeRatingResources.AGE_18
        ageRestriction >= 16 -> AgeRatingResources.AGE_16
        ageRestriction >= 12 -> AgeRatingResources.AGE_12
        ageRestriction >= 7 -> AgeRatingResources.AGE_7
        ageRestriction >= 0 -> AgeRatingResources.AGE_0
        else -> AgeRatingResources.NONE
    }
}

fun setAgeRatingImage(image: AppCompatImageView, ageRestriction: Int) {
    val rating = getAgeRatingResource(ageRestriction)
    image.setImageResource(rating)
    // Only the NONE case changes visibility, and this function never sets the view back to
    // VISIBLE.
    if (rating == AgeRatingResources.NONE) {
        image.visibility = View.GONE
    }
}

/**
 * It passes no fallback, so a missing URI or a failed load shows the tinted placeholder image from
 * applyFallbackDrawable. It also uses no loading indicator and a fixed minimum size of 500.
 */
fun loadDefaultImage(view: ImageView, imageUri: Uri?) {
    Logger.log("glide image")
    loadWhenLaidOut(
        view = view,
        imageUri = imageUri,
        fallback = null,
        loadingStyle = LoadingStyle.NONE,
        minPictureSize = 500,
        scaleType = ImageView.ScaleType.CENTER,
        originalPictureSize = false,
        transformations = null
    )
}

/**
 * The default for originalPictureSize follows scaleType: it is true only for CENTER_CROP.
 */
fun ImageView.loadImageOfType(
    imageUri: Uri?,
    minPictureSize: Int,
    imageLoaderType: LoadingStyle = LoadingStyle.SHIMMER,
    errorDrawable: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
    originalPictureSize: Boolean = scaleType == ImageView.ScaleType.CENTER_CROP,
    transformations: List<ImageTransformation>? = null
) {
    loadImageWithDefaultType(
        view = this,
        imageUri = imageUri,
        layoutType = imageLoaderType,
        minPictureSize = minPictureSize,
        errorDrawable = errorDrawable,
        scaleType = scaleType,
        originalPictureSize = originalPictureSize,
        transformations = transformations
    )
}

fun loadImageWithDefaultType(
    view: ImageView,
    imageUri: Uri?,
    layoutType: LoadingStyle?,
    minPictureSize: Int,
    errorDrawable: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
    originalPictureSize: Boolean = scaleType == ImageView.ScaleType.CENTER_CROP,
    transformations: List<ImageTransformation>? = null
) {
    // A null layoutType is treated as LoadingStyle.NONE.
    loadWhenLaidOut(
        view = view,
        imageUri = imageUri,
        fallback = errorDrawable,
        loadingStyle = layoutType ?: LoadingStyle.NONE,
        minPictureSize = minPictureSize,
        scaleType = scaleType,
        originalPictureSize = originalPictureSize,
        transformations = transformations
    )
}

fun setImageUrl(view: ImageView, url: String?) {
    // A null or empty URL clears the drawable. Without this check, loadUrlWithPlaceholders would
    // show its transparent error placeholder instead.
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(null)
    } else {
        loadUrlWithPlaceholders(view = view, imageUrl = url, errorDrawable = null, placeholderDrawable = null)
    }
}

fun loadUrlWithPlaceholders(
    view: ImageView,
    imageUrl: String?,
    errorDrawable: Drawable? = null,
    placeholderDrawable: Drawable? = null
) {
    // With no drawables given, a failure shows a transparent color and loading shows a progress
    // drawable.
    val errorPlaceholder = errorDrawable ?: ColorDrawable(Color.TRANSPARENT)
    val placeholder = placeholderDrawable ?: ProgressDrawableFactory.createProgressDrawable(view.context!!)

    if (imageUrl.isNullOrEmpty()) {
        view.setImageDrawable(errorPlaceholder)
        return
    }

    Logger.log("setSrcUri $imageUrl")
    // ViewSizeResolver takes the decode size from the view's own dimensions, and crossfade blends
    // from the progress placeholder to the loaded image.
    val request = ImageRequest.Builder(view.context)
        .data(imageUrl)
        .target(view)
        .size(ViewSizeResolver(view))
        .crossfade(true)
        .placeholder(placeholder)
        .error(errorPlaceholder)
        .build()
    Coil.imageLoader(view.context).enqueue(request)
}

fun loadAppCompatUri(view: AppCompatImageView, imageUri: Uri?) {
    loadDefaultImage(view, imageUri)
}

private fun applyFallbackDrawable(view: ImageView, fallback: Drawable?) {
    // Without a caller-supplied fallback, the placeholder resource is loaded and tinted with the
    // theme's default tint. If that resource lookup returns null, the view is simply cleared.
    val fallbackDrawable = fallback
        ?: ResourcesCompat.getDrawable(view.resources, DrawableIds.placeholderImage, null)
            ?.also {
                it.setTint(ThemeUtils.getColor(view, ColorIds.defaultTint))
            }

    view.setImageDrawable(fallbackDrawable)
    // This overrides any scale type that loadImageRequest set earlier, so an error after a load
    // started still shows the fallback centred.
    view.scaleType = ImageView.ScaleType.CENTER
}

private fun postImageLoad(
    view: ImageView,
    imageUri: Uri,
    loadingStyle: LoadingStyle,
    minPictureSize: Int,
    errorDrawable: Drawable?,
    scaleType: ImageView.ScaleType,
    originalPictureSize: Boolean,
    transformations: List<ImageTransformation>?
) {
    // Disposing first cancels any request still running on this view, so an older image cannot
    // arrive after the new one.
    CoilUtils.dispose(view)
    // Posting moves the request build to a later pass of the main message queue, after the current
    // layout work has finished.
    view.post {
        loadImageRequest(
            imageUri,
            view,
            minPictureSize,
            originalPictureSize,
            loadingStyle,
            transformations,
            scaleType,
            errorDrawable
        )
    }
}

private fun loadImageRequest(
    rawUri: Uri,
    view: ImageView,
    minPictureSize: Int,
    originalPictureSize: Boolean,
    loadingStyle: LoadingStyle,
    transformations: List<ImageTransformation>?,
    scaleType: ImageView.ScaleType,
    errorDrawable: Drawable?
) {
    // The request URL is derived from the raw URI together with the view and the size arguments,
    // not used as given.
    val url = rawUri.buildResizedUrl(view, minPictureSize, originalPictureSize)
    Logger.log("Adapter-URI - $url")
    var builder = ImageRequest.Builder(view.context)
        .data(url)
        .target(view)
        .size(ViewSizeResolver(view))
        .crossfade(true)

    // SHIMMER takes effect only on a ShimmerImageView. SHIMMER on a plain view, NONE and any other
    // style reach the last branch, which clears the loading flag. CIRCULAR instead gets a progress
    // placeholder.
    if (loadingStyle == LoadingStyle.SHIMMER && view is ShimmerImageView) {
        setLoadingState(view, true)
    } else if (loadingStyle == LoadingStyle.CIRCULAR) {
        builder = builder.placeholder(ProgressDrawableFactory.createProgressDrawable(view.context))
    } else {
        setLoadingState(view, false)
    }

    if (transformations != null) {
        builder = builder.transformations(transformations)
    }

    // The caller's scale type is applied before the request starts, and applyFallbackDrawable
    // replaces it with CENTER if the request fails.
    view.scaleType = scaleType

    // The listener receives the style and the fallback so it can end the shimmer and show the
    // fallback when the request fails.
    builder = builder
        .scale(Scale.FIT)
        .listener(ShimmerRequestListener(loadingStyle, view, errorDrawable))

    Coil.imageLoader(view.context).enqueue(builder.build())
}

/**
 * The loading flag exists only on ShimmerImageView, so other views are left unchanged.
 */
private fun setLoadingState(view: ImageView, isLoading: Boolean) {
    if (view is ShimmerImageView) {
        view.loading = isLoading
    }
}

private fun loadWhenLaidOut(
    view: ImageView,
    imageUri: Uri?,
    fallback: Drawable?,
    loadingStyle: LoadingStyle,
    minPictureSize: Int,
    scaleType: ImageView.ScaleType,
    originalPictureSize: Boolean,
    transformations: List<ImageTransformation>?
) {
    Logger.log("Adapter-URI: $imageUri ${view.isLaidOut} ${view.isInLayout}")
    // This removes any color filter left from an earlier binding before the new content is shown.
    view.clearColorFilter()
    when {
        imageUri == null || imageUri == Uri.EMPTY -> {
            // Any request still pending is cancelled so it cannot later overwrite the fallback.
            CoilUtils.dispose(view)
            applyFallbackDrawable(view, fallback)
        }
        // The view already has a size and no pending layout, so the request can go ahead without
        // waiting for another layout pass.
        view.isLaidOut && !view.isLayoutRequested -> postImageLoad(
            view = view,
            imageUri = imageUri,
            loadingStyle = loadingStyle,
            minPictureSize = minPictureSize,
            errorDrawable = fallback,
            scaleType = scaleType,
            originalPictureSize = originalPictureSize,
            transformations = transformations
        )
        // The view has no final size yet, so the request waits for the next layout pass.
        else -> view.onNextLayout {
            postImageLoad(
                view = view,
                imageUri = imageUri,
                loadingStyle = loadingStyle,
                minPictureSize = minPictureSize,
                errorDrawable = fallback,
                scaleType = scaleType,
                originalPictureSize = originalPictureSize,
                transformations = transformations
            )
        }
    }
}

// Turns the shimmer off when the request ends without an image and shows the fallback on failure.
private class ShimmerRequestListener(
    private val loadingStyle: LoadingStyle,
    private val view: ImageView,
    private val errorDrawable: Drawable?
) : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
        // The shimmer flag is cleared only for the SHIMMER style, the only style that turns it on.
        if (loadingStyle == LoadingStyle.SHIMMER) {
            setLoadingState(view, false)
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        if (loadingStyle == LoadingStyle.SHIMMER) {
            setLoadingState(view, false)
        }
        // The fallback is applied on every error whatever the loading style, and it also resets
        // the scale type to CENTER.
        applyFallbackDrawable(view, errorDrawable)
    }
}
