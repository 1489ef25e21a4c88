/*
 * Binding helpers for catalog views: badge visibility, progress bars, rating icons and, mainly,
 * loading images into ImageViews with Coil. Public loaders (loadImageFor, loadImageDefault,
 * loadImageWithType) fill in defaults and call loadImageInternal, which shows a placeholder for a
 * null or empty URI and otherwise waits until the view has a measured size. loadPosted then
 * cancels the view's earlier Coil request and posts performLoad, which builds a resized URL from
 * the view's size, picks a loading indicator from ImageLoaderType and enqueues the request. Its
 * listener turns shimmer off and shows the placeholder on error, and resource URIs get a custom
 * target that renders through DrawableImageConfig.
 */
@file:JvmName("ImageBindings")

package pl.galverex.androidtv.catalog.utils.binding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.ViewSizeResolver
import coil.target.Target
import coil.transform.Transformation
import coil.util.CoilUtils
import config.DefaultDrawableImageConfig
import config.DrawableImageConfig
import logging.Logger
import app.catalog.models.CatalogBadge
import pl.galverex.androidtv.catalog.ColorIds
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.DrawableIds
import pl.galverex.androidtv.catalog.ui.BadgeView
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.draribex.mobile.res.AppResources
import theme.ThemeUtils
import app.catalog.util.AspectMode
import app.catalog.util.ProgressDrawableFactory
import app.catalog.util.buildResizedUrl
import app.catalog.util.onNextLayout
import app.catalog.util.setVisibleOrGone

fun bindBadge(
    view: BadgeView,
    badge: CatalogBadge?
) {
    // Only visibility is bound here; the badge's contents are not set.
    view.setVisibleOrGone(badge != null)
}

fun setProgressValue(pb: ProgressBar, value: Int, maxValue: Int) {
    pb.max = maxValue
    pb.progress = value
    // A zero or negative value hides the bar, whatever maxValue is.
    pb.visibility = if (value > 0) View.VISIBLE else View.GONE
}

private val PLACEHOLDER_COLOR = AppResources.getColor(DimenRes.placeholder_color)

/**
 * Only ShimmerImageView reacts; any other ImageView is left unchanged.
 */
private fun setLoading(view: ImageView, loading: Boolean) {
    (view as? ShimmerImageView)?.setLoading(loading)
}

/**
 * Maps an int to the ScaleType at that enum position; values with no match, such as -1 or 99, fall
 * back to CENTER.
 */
val Int.toScaleType: ScaleType
    get() = ScaleType.values().find { it.ordinal == this } ?: ScaleType.CENTER

/**
 * Picks the highest threshold the value reaches: 15 gives the 12 icon, 20 the 18 icon, 0 to 6 the
 * 0 icon, and any negative value the none icon.
 */
val Int.sizeResource: Int
    get() =
        when {
            this >= 18 -> DrawableIds.ic_rating_18
            this >= 16 -> DrawableIds.ic_rating_16
            this >= 12 -> DrawableIds.ic_rating_12
            this >= 7 -> DrawableIds.ic_rating_7
            this >= 0 -> DrawableIds.ic_rating_0
            else -> DrawableIds.ic_rating_none
        }

fun setIconForSize(image: AppCompatImageView, rating: Int) {
    val resource = rating.sizeResource

    image.setImageResource(resource)

    // Only the none icon hides the image; other ratings leave visibility as it was.
    if (resource == DrawableIds.ic_rating_none) {
        image.visibility = View.GONE
    }
}

fun ImageView.showPlaceholder(placeholder: Drawable?) {
    // CENTER keeps the placeholder at its own size instead of scaling it to the view.
    scaleType = ScaleType.CENTER
    val bs = placeholder
        ?: ResourcesCompat.getDrawable(resources, DrawableIds.ic_image_placeholder, null)?.apply {
                setTint(ThemeUtils.resolveColor(this@showPlaceholder, ColorIds.placeholder_tint))
    }

    val request = ImageRequest.Builder(context)
        .data(bs)
        .scale(Scale.FIT)
        .target(this)
        .allowHardware(true)
        .build()

    context.imageLoader.enqueue(request)
}

/**
 * Forwards unchanged to loadImageWithType; by default originalPictureSize is true only when
 * scaleType is CENTER_CROP.
 */
fun ImageView.loadImageFor(
    uri: Uri?,
    imageLoaderType: ImageLoaderType =
        ImageLoaderType.SHIMMER,
    minImageRequestSize: Int =
        500,
    placeholderDrawable: Drawable? = null,
    scaleType: ScaleType = ScaleType.CENTER,
    originalPictureSize: Boolean =
        scaleType == ScaleType.CENTER_CROP,
    transformations: List<Transformation> = emptyList(),
    calculateAspect: AspectMode =
        AspectMode.WIDTH,
    drawableImageConfig: DrawableImageConfig =
        DefaultDrawableImageConfig()
) {
    loadImageWithType(
        this,
        uri,
        imageLoaderType,
        minImageRequestSize,
        placeholderDrawable,
        scaleType,
        originalPictureSize,
        transformations,
        calculateAspect,
        drawableImageConfig
    )
}

/**
 * For callers that pass the scale type as an int: a null loader type becomes SHIMMER, the minimum
 * request size is fixed at 500, and originalPictureSize and the aspect mode take
 * loadImageInternal's defaults.
 */
fun loadImageDefault(
    view: ImageView,
    uri: Uri?,
    imageLoaderType: ImageLoaderType?,
    scaleType: Int,
    placeholderDrawable: Drawable?
) {
    loadImageInternal(
        view,
        uri,
        placeholderDrawable,
        imageLoaderType ?: ImageLoaderType.SHIMMER,
        500,
        scaleType.toScaleType,
        transformations = emptyList(),
        drawableImageConfig = DefaultDrawableImageConfig()
    )
}

/**
 * Swaps the view target for a custom Target, so that a successful result is first prepared and
 * converted to a bitmap by drawableImageConfig rather than set as it is.
 */
private fun ImageRequest.Builder.applyTargetListener(
    imageView: ImageView,
    placeholderDrawable: Drawable?,
    imageLoaderType: ImageLoaderType,
    scaleType: ScaleType,
    drawableImageConfig: DrawableImageConfig
): ImageRequest.Builder {
    return target(object : Target {
        override fun onStart(placeholder: Drawable?) {
            // Only set when the request has a placeholder, such as the circular progress drawable.
            placeholder?.run { imageView.setImageDrawable(this) }
        }

        override fun onSuccess(result: Drawable) {
            drawableImageConfig.prepare(imageView,scaleType)
            imageView.setImageBitmap(drawableImageConfig.toBitmap(result,imageView))
        }

        override fun onError(error: Drawable?) {
            // An error drawable is shown if Coil provides one; otherwise shimmer stops and the
            // placeholder is shown.
            error?.run { imageView.setImageDrawable(this) }
                ?: run {
                    if (imageLoaderType == ImageLoaderType.SHIMMER) {
                        (imageView as? ShimmerImageView)?.setLoading(false)
                    }
                   imageView.showPlaceholder(placeholderDrawable)
                }
        }
    })
}

private fun loadPosted(
    view: ImageView,
    imageUrl: Uri,
    imageLoaderType: ImageLoaderType,
    minImageRequestSize: Int,
    placeholderDrawable: Drawable?,
    drawableImageConfig: DrawableImageConfig,
    scaleType: ScaleType,
    originalPictureSize: Boolean,
    transformations: List<Transformation>,
    calculateAspect: AspectMode
) {
    // Cancels the view's earlier request before posting, so an older image does not arrive after
    // the new load has been queued.
    CoilUtils.dispose(view)
    // Runs the load on a later turn of the main thread's message loop instead of within the
    // current call.
    view.post {
        performLoad(
            imageUrl,
            view,
            minImageRequestSize,
            calculateAspect,
            imageLoaderType,
            scaleType,
            transformations,
            placeholderDrawable,
            drawableImageConfig,
            originalPictureSize
        )
    }
}

private fun performLoad(
    rawUri: Uri,
    view: ImageView,
    minImageRequestSize: Int,
    calculateAspect: AspectMode,
    imageLoaderType: ImageLoaderType,
    scaleType: ScaleType,
    transformations: List<Transformation>,
    placeholderDrawable: Drawable?,
    drawableImageConfig: DrawableImageConfig,
    originalPictureSize: Boolean
) {
    // The requested size comes from the view's measured size, which is why loading waits for a
    // layout pass; for the original picture size it comes from the URL's template.
    val url = rawUri.buildResizedUrl(
        view,
        minImageRequestSize,
        originalPictureSize,
        calculateAspect = calculateAspect
    )
    Logger.log(
        "Adapter-URI - $url"
    )
    val builder = ImageRequest.Builder(view.context)
        .data(url)
        .target(view)
        .size(ViewSizeResolver(view))
        .allowHardware(true)


    // Shimmer turned on here is turned off again in onStart, so it shows only until Coil starts
    // the request.
    when (imageLoaderType) {
        ImageLoaderType.SHIMMER -> {
            val shimmerView = view as? ShimmerImageView
            shimmerView?.run {
                setLoading(true)
            }
        }

        ImageLoaderType.CIRCULAR -> {
            // The progress drawable is Coil's placeholder, shown until the result replaces it.
            builder.placeholder(ProgressDrawableFactory.createLoadingDrawable(view.context))
        }

        else -> {
            (view as? ShimmerImageView)?.run {
                // Any other type turns off a shimmer that may still be running on the view.
                setLoading(false)
            }
        }
    }
    Logger.log(
        "Adapter-URI request - " + url
    )

    // Set again in onStart, because showPlaceholder switches the view to CENTER.
    view.scaleType = scaleType
    builder.scale(Scale.FIT)
    builder.transformations(transformations)
    builder.listener(object : ImageRequest.Listener {
        override fun onCancel(request: ImageRequest) {
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        }

        override fun onStart(request: ImageRequest) {
            view.scaleType = scaleType
            if (imageLoaderType == ImageLoaderType.SHIMMER) {
                setLoading(view, false)
            }
        }

        // The placeholder is itself loaded through a second Coil request.
        override fun onError(request: ImageRequest, result: ErrorResult) {
            if (imageLoaderType == ImageLoaderType.SHIMMER) {
                setLoading(view, false)
            }
            (view).showPlaceholder(placeholderDrawable)
        }
    })

    // Local resources go through a custom target so the drawable config can render them.
    val finalBuilder =
        if (url.startsWith("android.resource://")) {
            builder.applyTargetListener(
                view,
                placeholderDrawable,
                imageLoaderType,
                scaleType,
                drawableImageConfig
            )
        } else {
            // Remote URLs keep the plain view target set above.
            builder
        }

    view.context.imageLoader.enqueue(finalBuilder.build())
}

fun loadImageWithType(
    view: ImageView,
    uri: Uri?,
    imageLoaderType: ImageLoaderType?,
    minImageRequestSize: Int,
    placeholderDrawable: Drawable?,
    scaleType: ScaleType,
    originalPictureSize: Boolean,
    transformations: List<Transformation>,
    calculateAspect: AspectMode,
    drawableImageConfig: DrawableImageConfig
) {
    // Only a null loader type is changed, to SHIMMER; all other arguments pass through.
    loadImageInternal(
        view,
        uri,
        placeholderDrawable,
        imageLoaderType ?: ImageLoaderType.SHIMMER,
        minImageRequestSize,
        scaleType,
        originalPictureSize,
        transformations,
        calculateAspect,
        drawableImageConfig
    )
}

fun loadImageInternal(
    view: ImageView,
    uri: Uri?,
    placeholderDrawable: Drawable?,
    imageLoaderType: ImageLoaderType,
    minImageRequestSize: Int,
    scaleType: ScaleType = ScaleType.CENTER,
    originalPictureSize: Boolean = (scaleType == ScaleType.CENTER_CROP),
    transformations: List<Transformation> = emptyList(),
    calculateAspect: AspectMode = AspectMode.WIDTH,
    drawableImageConfig: DrawableImageConfig = DefaultDrawableImageConfig()
) {

    Logger.log("Adapter-URI: $uri ${view.isLaidOut} ${view.isInLayout}")


    // Removes any colour filter on the view before new content is shown.
    view.clearColorFilter()

    // Null and Uri.EMPTY both skip loading and show the placeholder at once.
    if (uri == null || uri == Uri.EMPTY) {
        view.showPlaceholder(placeholderDrawable)
        return
    }

    // buildResizedUrl and ViewSizeResolver need real dimensions, so a view with zero width or
    // height waits for its next layout before loading.
    if (view.measuredWidth == 0 || view.measuredHeight == 0) {
        view.onNextLayout {
            loadPosted(
                view,
                uri,
                imageLoaderType,
                minImageRequestSize,
                placeholderDrawable,
                drawableImageConfig,
                scaleType,
                originalPictureSize,
                transformations,
                calculateAspect
            )
        }
        return
    }

    loadPosted(
        view, uri,
        imageLoaderType,
        minImageRequestSize,
        placeholderDrawable,
        drawableImageConfig,
        scaleType,
        originalPictureSize,
        transformations,
        calculateAspect
    )
}
