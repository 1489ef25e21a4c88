/*
 * Serves preview thumbnails for playback times from stripe images, each a vertical strip of 16:9
 * frames. updateStripes builds an index from every frame timestamp to its stripe and position, and
 * drops cached frames. loadThumbnail clamps a position and picks the nearest indexed time with
 * findNearestThumbTime. It then answers from an LRU cache or enqueues a Coil request for the whole
 * stripe. That request's listener crops the wanted frame, caches and reports it, and pre-caches
 * later frames of the same stripe at interval steps, while a generation counter shared with
 * updateStripes keeps frames of replaced stripes out.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import logging.Logger
import app.model.episode.PlaybackPreview.Stripe
import app.model.episode.PlaybackPreview.StripesConfig
import parsing.withHttpsScheme

class ThumbnailStripeCache(
    private val intervalSeconds: Int
) {
    private val intervalMillis: Long = TimeUnit.SECONDS.toMillis(intervalSeconds.toLong())
    /**
     * Cropped frames keyed by thumbnail time; androidx LruCache counts each entry as 1 by default,
     * so at most 24 frames are kept.
     */
    private val cache: LruCache<Long, Bitmap> = LruCache(24)
    /**
     * Stays StripesConfig.empty until updateStripes runs, and loadThumbnail reports an error while
     * it is empty.
     */
    private var config: StripesConfig = StripesConfig.empty
    /**
     * Maps a frame timestamp to its stripe and index in that stripe. As a LinkedHashMap it keeps
     * insertion order, and findNearestThumbTime binary-searches its keys, so timestamps must be
     * supplied in ascending order.
     */
    private val timeToStripe: MutableMap<Long, Pair<Stripe, Int>> = mutableMapOf()
    /**
     * The range checks in loadThumbnail apply only while this is above 0.
     */
    private var durationMillis: Long = 0
    private var pendingRequest: ThumbnailRequestListener? = null
    private var pendingRequestNext: ThumbnailRequestListener? = null
    // Counts updateStripes calls; a load started under older stripes keeps its frame out of the cache.
    private var stripesGeneration = 0

    /**
     * Disposes whatever Coil requests the two pending listeners hold and forgets both; called on a
     * cache hit and from clear.
     */
    private fun cancelPendingRequests() {
        pendingRequest?.disposable?.dispose()
        pendingRequest = null
        pendingRequestNext?.disposable?.dispose()
        pendingRequestNext = null
    }

    /**
     * One listener per enqueued stripe load; it knows which frame of the stripe was asked for and
     * the time to cache it under.
     */
    private inner class ThumbnailRequestListener(
        private val stripe: Stripe,
        private val thumbTime: Long,
        private val posInStripe: Int,
        private val successCallback: (Bitmap) -> Unit,
        private val errorCallback: () -> Unit
    ) : ImageRequest.Listener {
        var disposable: Disposable? = null
        /**
         * Captured at construction, so an updateStripes call made before the result arrives makes
         * onSuccess drop that result.
         */
        private val requestGeneration = stripesGeneration

        /**
         * Reuses a BitmapDrawable's own bitmap. Any other drawable is drawn into a new RGB_565
         * bitmap of its intrinsic size, or into a 1x1 bitmap when either intrinsic dimension is 0
         * or negative.
         */
        fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            val bitmap: Bitmap
            if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.RGB_565
                )
            } else {
                bitmap = Bitmap.createBitmap(
                    1,
                    1,
                    Bitmap.Config.RGB_565
                )
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    
        /**
         * Only logs; neither callback runs for a cancelled load.
         */
        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            Logger.debug("onCancel")
        }
    
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            // Neither callback runs for a result from replaced stripes, so the caller gets no
            // answer for that load.
            if (requestGeneration != stripesGeneration) return
            Logger.debug("onSuccess $thumbTime")
            val bitmap = cropFrame(posInStripe, toBitmap(result.drawable))
            cache.put(thumbTime, bitmap)
            Logger.debug("put to cache bitmap for thumbTime=$thumbTime, posInStripe=$posInStripe")
            Logger.debug("hit new thumbs $thumbTime")
            successCallback.invoke(bitmap)
    
            // Pre-cache the following frames of the same stripe
            var pos = posInStripe
            var nextThumb = 1
            // Walks the stripe from the requested frame and caches each frame whose timestamp
            // reaches the next intervalMillis step, keyed by the step time rather than its own
            // timestamp. With intervalMillis 10000, thumbTime 20000, posInStripe 2 and timestamps
            // [0, 10000, 20000, 30000, 40000], pos 2 misses the 30000 target, pos 3 is cached as
            // 30000 and pos 4 as 40000.
            while (pos < stripe.timestamps.size) {
                val pTimeTarget = thumbTime + intervalMillis * nextThumb
                val pTime = stripe.timestamps[pos]
                if (pTime >= pTimeTarget) {
                    cache.put(pTimeTarget, cropFrame(pos, toBitmap(result.drawable)))
                    Logger.debug("put to cache bitmap for thumbTime=$pTimeTarget, posInStripe=$pos in advance")
                    nextThumb++
                }
                pos++
            }
        }
    
        /**
         * Failures reach the caller through errorCallback whatever the generation.
         */
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            Logger.debug("onLoadFailed")
            errorCallback.invoke()
        }
    }
    
    // Cuts a single 16:9 frame out of a vertical stripe bitmap
    private fun cropFrame(index: Int, bitmap: Bitmap): Bitmap {
        // Frame height follows the stripe width: width 160 gives 1440 / 16 = 90, and width 100
        // gives 56.25, rounded up to 57. Frame i starts at y = i * cropH, and Bitmap.createBitmap
        // throws if (i + 1) * cropH exceeds the bitmap height.
        val cropH: Int = ceil(bitmap.width * 9 / 16.0f).toInt()
        return Bitmap.createBitmap(bitmap, 0, index * cropH, bitmap.width, cropH)
    }

    /**
     * Returns the indexed time closest to timeMillis, or null when the index is empty. Because the
     * key array is binary-searched, it relies on ascending keys, and index is then used as the
     * slot where timeMillis would sit.
     */
    fun findNearestThumbTime(timeMillis: Long): Long? {
         Logger.debug("time $timeMillis")
        val timeSelection = timeToStripe.keys.toTypedArray()
        var index = BinarySearchResults.insertionPoint(timeSelection.binarySearch(timeMillis))
        Logger.debug("index after search $index")
        val selectedTime = when {
            // Past the last key, the last key is taken.
            index == timeSelection.size && timeSelection.isNotEmpty() -> {
                timeSelection.getOrNull(index - 1)
            }
            // The lower neighbour wins only when strictly closer, so ties go to the higher key:
            // with keys [0, 10000, 20000] and index 2, time 14000 gives 10000 and time 15000 gives
            // 20000.
            index > 0 && abs(timeSelection[index - 1] - timeMillis) < abs(timeSelection[index] - timeMillis) -> {
                timeSelection.getOrNull(--index)
            }
            else -> {
                timeSelection.getOrNull(index)
            }
        }
        return selectedTime
    }

    /**
     * Calls errorCallback at once when there is no context or config, when the position is out of
     * range, or when no indexed time is found. A cached frame is returned synchronously; any other
     * frame arrives later through ThumbnailRequestListener.
     */
    fun loadThumbnail(
        context: Context?,
        positionMillis: Long,
        successCallback: (Bitmap) -> Unit,
        errorCallback: () -> Unit
    ) {
        if (context == null || config == StripesConfig.empty) {
            errorCallback.invoke()
            return
        }
        // Positions at or below -intervalSeconds are rejected and smaller negatives are clamped to
        // 0 below: with intervalSeconds 10, -10 is rejected and -5 becomes 0.
        if (positionMillis <= -1L * intervalSeconds) {
            errorCallback.invoke()
            return
        }
        if (durationMillis > 0 && positionMillis >= durationMillis + intervalSeconds) {
            errorCallback.invoke()
            return
        }
        var time: Long = if (positionMillis > -1L * intervalSeconds && positionMillis < 0) {
            0
        } else if (durationMillis > 0 && positionMillis > durationMillis - intervalSeconds) {
            durationMillis
        } else {
            positionMillis
        }
        val selectedTime: Long? = findNearestThumbTime(time)
        selectedTime?.let {
            // A time missing from the index is reported as an error.
            val (stripe, posInStripe) = timeToStripe[selectedTime] ?: let {
                errorCallback.invoke()
                return
            }
            val bitmap: Bitmap? = cache.get(selectedTime)
            if (bitmap != null) {
                Logger.debug("hit in cache for $selectedTime")
                // A cache hit disposes both pending loads before answering.
                cancelPendingRequests()
                successCallback.invoke(bitmap)
            } else {
                
                Logger.debug("fetch new thumbs $selectedTime")
                Logger.debug("loading stripe: ${stripe.path.withHttpsScheme()}")
    
                val requestListener = ThumbnailRequestListener(
                    stripe,
                    selectedTime,
                    posInStripe,
                    successCallback,
                    errorCallback
                )
                // The size covers the full stripe: thumbWidth wide and thumbHeight times the frame
                // count tall, so 5 frames of height 90 give 450.
                val request: ImageRequest = ImageRequest.Builder(context)
                    .data(stripe.path.withHttpsScheme())
                    .size(
                        Size(
                            config.thumbWidth,
                            config.thumbHeight * stripe.timestamps.size
                        )
                    )
                    .listener(
                        requestListener
                    )
                    .build()
                // Keeps the Disposable returned by enqueue on the listener.
                requestListener.disposable = Coil.imageLoader(context).enqueue(request)
            }
        } ?: run {
            // Reached only when no time was selected, because the let block above yields Unit for
            // any non-null time.
            errorCallback.invoke()
            return
        }
    }

    /**
     * Moves time by whole multiples of intervalSeconds, from -4 to +4 steps as the enum goes left
     * to right. With time 1000 and intervalSeconds 10, OUTER_LEFT gives 980 and NEXT_CACHE_RIGHT
     * gives 1040.
     */
    fun shiftTime(time: Long, stripePosition: StripePosition): Long {
        return when (stripePosition) {
            StripePosition.NEXT_CACHE_LEFT -> time - intervalSeconds * 4
            StripePosition.CACHE_LEFT -> time - intervalSeconds * 3
            StripePosition.OUTER_LEFT -> time - intervalSeconds * 2
            StripePosition.LEFT -> time - intervalSeconds
            StripePosition.CENTER -> time
            StripePosition.RIGHT -> time + intervalSeconds
            StripePosition.OUTER_RIGHT -> time + intervalSeconds * 2
            StripePosition.CACHE_RIGHT -> time + intervalSeconds * 3
            StripePosition.NEXT_CACHE_RIGHT -> time + intervalSeconds * 4
        }
    }

    fun updateStripes(config: StripesConfig, stripes: List<Stripe>) {
        // Cached frames belong to the old stripes and would map to wrong times, so they are
        // dropped before the new index is built, and loads still running for them are ignored.
        stripesGeneration++
        cache.evictAll()
        this.config = config
        // Flattens every stripe's timestamps into (timestamp, (stripe, index)) pairs; for a
        // repeated timestamp toMap keeps the last pair, so the later stripe wins.
        val newTimestamps: Map<Long, Pair<Stripe, Int>> = stripes.map { stripe ->
            stripe.timestamps.mapIndexed { index, value ->
                value to (stripe to index)
            }
        }.flatten().toMap()
        timeToStripe.clear()
        timeToStripe.putAll(newTimestamps)
    }

    /**
     * Drops cached frames and pending loads but keeps config and the time index, so later
     * loadThumbnail calls fetch again.
     */
    fun clear() {
        cache.evictAll()
        cancelPendingRequests()
    }

    /**
     * Nine slots around CENTER in left-to-right order; shiftTime maps each one to its time offset.
     */
    enum class StripePosition {
        NEXT_CACHE_LEFT,
        CACHE_LEFT,
        OUTER_LEFT,
        LEFT,
        CENTER,
        RIGHT,
        OUTER_RIGHT,
        CACHE_RIGHT,
        NEXT_CACHE_RIGHT
    }
}
