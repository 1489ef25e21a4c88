/*
 * Loads seek thumbnails with Coil and caches them by the model's startTime. A request is served
 * from an LRU bitmap cache when possible. Otherwise one of two loads starts: a single-image load,
 * or a stripe load whose decoded image is cropped to one frame. In-flight loads are tracked twice,
 * by time in an insertion-ordered map capped at 36, and by slot. The slot map lets a new request
 * for a slot cancel the previous one. Listener callbacks remove their tracking entries, store the
 * bitmap and only then call the caller's callback.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import coil.Coil
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import logging.Logger
import pl.draribex.mobile.domain.model.player.LiveStripeConfig
import pl.draribex.mobile.tv.ui.gui.playback2.controls.SeekThumbnailGenerator.LiveThumbnailModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.SeekThumbnailGenerator.LiveThumbnailModel.SingleImageLiveThumbnailModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.SeekThumbnailGenerator.LiveThumbnailModel.StripeLiveThumbnailModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ThumbnailStripeCache.StripePosition

class ThumbnailCache(private val stripeConfig: LiveStripeConfig) {

    /**
     * LruCache counts entries here, because the default sizeOf is 1, so it holds at most 168
     * bitmaps whatever their pixel size. The least recently used is evicted first.
     */
    private val bitmapCache = LruCache<Long, Bitmap>(168)

    private var primaryLoad: StripeLoadTarget? = null
    private var secondaryLoad: StripeLoadTarget? = null
    /**
     * Keyed by startTime. Insertion order makes keys.first() the oldest pending load, which is the
     * one evicted when the cap is reached.
     */
    private val loads = LinkedHashMap<Long, LoadHandle>()
    /**
     * At most one pending load per slot. loadThumbnail uses it to dispose a slot's stale request
     * before issuing a new one.
     */
    private val loadsByPosition = mutableMapOf<StripePosition, LoadHandle>()

    /**
     * A cache hit is delivered synchronously on the calling thread, after cancelLoads.
     */
    private fun deliverBitmap(bitmap: Bitmap, successCallback: (Bitmap) -> Unit) {
        cancelLoads()
        successCallback(bitmap)
    }

    private fun cancelLoads() {
        primaryLoad?.disposable?.dispose()
        primaryLoad = null
        secondaryLoad?.disposable?.dispose()
        secondaryLoad = null
    }

    /**
     * Frames are stacked vertically in the stripe, so frame index 2 with thumbHeight 90 is the
     * region starting at y=180, thumbWidth by 90. The source must be at least
     * (index+1)*thumbHeight tall, or Bitmap.createBitmap throws IllegalArgumentException.
     */
    private fun cropStripe(index: Int, bitmap: Bitmap): Bitmap {
        return Bitmap.createBitmap(
            bitmap,
            0,
            index * stripeConfig.thumbHeight,
            stripeConfig.thumbWidth,
            stripeConfig.thumbHeight
        )
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Any other drawable is rendered into a new
     * RGB_565 bitmap, which has no alpha channel, at its intrinsic size. If either dimension is
     * not positive, a 1x1 bitmap is used instead.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) return drawable.bitmap
        }
        val bitmap: Bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.RGB_565
            )
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) // Single color bitmap will be created of 1x1 pixel
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun startLiveLoad(
        context: Context,
        liveThumbnailModel: SingleImageLiveThumbnailModel,
        thumbPosition: StripePosition?,
        successCallback: (Bitmap) -> Unit,
        errorCallback: () -> Unit
    ) {
        // The listener clears both tracking maps before forwarding, so a finished load no longer
        // counts toward the cap or blocks its slot.
        val target =
            TimedLoadTarget(liveThumbnailModel.startTime, {
                loads.remove(liveThumbnailModel.startTime)
                loadsByPosition.remove(thumbPosition)
                successCallback(it)
            }, {
                loads.remove(liveThumbnailModel.startTime)
                loadsByPosition.remove(thumbPosition)
                errorCallback()

            })
        // A load already in flight for this startTime wins. This call's callbacks are dropped and
        // its slot is not registered. The earlier target's callbacks still fire when that load
        // finishes.
        if (loads[liveThumbnailModel.startTime] != null) return
        // With 36 pending loads, the oldest is disposed and removed by time before this one is
        // added.
        if (loads.size >= 36) {
            loads.remove(loads.keys.first())?.disposable?.dispose()
        }
        loads[liveThumbnailModel.startTime] = target
        if (thumbPosition != null) {
            loadsByPosition[thumbPosition] = target
        }
        val request = ImageRequest.Builder(context)
            .data(liveThumbnailModel.singleImageUrl)
            .size(Size(stripeConfig.thumbWidth, stripeConfig.thumbHeight))
            .listener(target)
            .build()
        // disposable is set only after enqueue, so until then the handle cannot be cancelled.
        target.disposable = Coil.imageLoader(context).enqueue(request)
    }

    /**
     * Same bookkeeping as startLiveLoad. The request is sized to the whole stripe (stripeHeight
     * rather than thumbHeight), because cropStripe cuts the frame out afterwards.
     */
    private fun startStripeLoad(
        context: Context,
        liveThumbnailModel: StripeLiveThumbnailModel,
        thumbPosition: StripePosition?,
        successCallback: (Bitmap) -> Unit,
        errorCallback: () -> Unit
    ) {
        val target =
            StripeLoadTarget(
                liveThumbnailModel.startTime,
                liveThumbnailModel.thumbnailPositionInStripe,
                {
                    loads.remove(liveThumbnailModel.startTime)
                    loadsByPosition.remove(thumbPosition)
                    successCallback(it)
                },
                {
                    loads.remove(liveThumbnailModel.startTime)
                    loadsByPosition.remove(thumbPosition)
                    errorCallback()

                })
        if (loads[liveThumbnailModel.startTime] != null) return
        if (loads.size >= 36) {
            loads.remove(loads.keys.first())?.disposable?.dispose()
        }
        loads[liveThumbnailModel.startTime] = target
        if (thumbPosition != null) {
            loadsByPosition[thumbPosition] = target
        }
        val request = ImageRequest.Builder(context)
            .data(liveThumbnailModel.stripeImageUrl)
            .size(Size(stripeConfig.thumbWidth, stripeConfig.stripeHeight))
            .listener(target)
            .build()
        target.disposable = Coil.imageLoader(context).enqueue(request)
    }

    /**
     * First cancels any load still pending for the same slot and removes it from loads by value.
     * Each slot thus shows only its latest request, while loads with a null slot, such as
     * prefetches, are never cancelled this way. A model of any other type starts nothing and
     * invokes neither callback.
     */
    fun loadThumbnail(
        context: Context,
        liveThumbnailModel: LiveThumbnailModel,
        thumbPosition: StripePosition?,
        successCallback: (Bitmap) -> Unit,
        errorCallback: () -> Unit
    ) {
        if (thumbPosition != null) {
            loadsByPosition.remove(thumbPosition)?.let { pending ->
                pending.disposable?.dispose()
                loads.values.remove(pending)
            }
        }
        val cachedBitmap = bitmapCache.get(liveThumbnailModel.startTime)
        if (cachedBitmap != null) {
            Logger.d("hit in cache for ${liveThumbnailModel.startTime}")
            deliverBitmap(cachedBitmap, successCallback)
        } else {
            Logger.d("fetch new thumb ${liveThumbnailModel.startTime}")
            if (liveThumbnailModel is LiveThumbnailModel.SingleImageLiveThumbnailModel) {
                startLiveLoad(
                    context,
                    liveThumbnailModel,
                    thumbPosition,
                    successCallback,
                    errorCallback
                )
            } else if (liveThumbnailModel is LiveThumbnailModel.StripeLiveThumbnailModel) {
                startStripeLoad(
                    context,
                    liveThumbnailModel,
                    thumbPosition,
                    successCallback,
                    errorCallback
                )
            }
        }
    }

    /**
     * Empties the bitmap cache and forgets tracked loads. Pending requests are not disposed here.
     */
    fun clear() {
        bitmapCache.evictAll()
        loads.clear()
        loadsByPosition.clear()
    }

    /**
     * Disposable wrapper which allows us to keep track of tagged requests.
     */
    interface LoadHandle {
        /**
         * Null until the request is enqueued.
         */
        val disposable: Disposable?
    }

    /**
     * Inner class so it can reach bitmapCache, drawableToBitmap and cropStripe of the owning
     * cache.
     */
    private inner class StripeLoadTarget(
        private val thumbTime: Long,
        private val positionInStripe: Int,
        private val successCallback: (Bitmap) -> Unit,
        private val errorCallback: () -> Unit
    ) :
        ImageRequest.Listener, LoadHandle {

        override var disposable: Disposable? = null

        /**
         * A disposed load ends here and invokes neither the success nor the error callback.
         */
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            Logger.d("onCancel")
        }

        /**
         * Only the cropped frame is cached under thumbTime, not the whole stripe. A later request
         * for another frame of the same stripe therefore downloads the stripe again.
         */
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            Logger.d("onSuccess $thumbTime")
            val bitmap = drawableToBitmap(result.drawable)
            val thumbBitmap = cropStripe(positionInStripe, bitmap)
            bitmapCache.put(thumbTime, thumbBitmap)
            Logger.d("put to cache bitmap for thumbTime=$thumbTime, posInStripe=$positionInStripe")
            Logger.d("hit new thumbs $thumbTime")
            successCallback(thumbBitmap)

        }

        /**
         * Nothing is cached on failure, so a later request for this time retries the download.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            Logger.d("onLoadFailed")
            errorCallback()
        }
    }

    /**
     * Used for single-image thumbnails. It caches the full decoded image without cropping.
     */
    private inner class TimedLoadTarget(
        private val timestamp: Long,
        private val successCallback: (Bitmap) -> Unit,
        private val errorCallback: () -> Unit
    ) :
        ImageRequest.Listener, LoadHandle {

        override var disposable: Disposable? = null

        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            Logger.d("onCancel")
        }

        /**
         * The bitmap goes into the cache before the callback runs, so a request made from inside
         * the callback already hits the cache.
         */
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            Logger.d("onSuccess $timestamp")
            val bitmap = drawableToBitmap(result.drawable)
            bitmapCache.put(timestamp, bitmap)
            Logger.d("put to cache bitmap for thumbTime=$timestamp")
            Logger.d("hit new thumbs $timestamp")
            successCallback(bitmap)

        }

        /**
         * Unlike StripeLoadTarget, this listener logs the failure's throwable at error level.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            Logger.e(result.throwable, "onLoadFailed")
            errorCallback()
        }
    }

    companion object
}
