package app.stripes

import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import app.time.ClockSource
import coil.Coil
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import java.util.TreeMap
import kotlin.math.abs

/**
 * Cuts preview [Bitmap]s out of server-provided trickplay stripe images loaded via Coil.
 *
 * Each stripe is an image containing `count` frames stacked vertically; a requested position is
 * resolved to the nearest known stripe timestamp, the stripe is downloaded via Coil, and the
 * matching frame is cut out with a [Canvas]. A small cache keeps recently cut bitmaps around.
 *
 * Every `)` in the stripe URL gets `;startTime=<milliseconds relative to now>` inserted before it.
 */
class ThumbnailStripeCache {

    private val bitmapCache = LruCache<Long, Bitmap>(24)

    private var stripesConfig = StripesConfig.EMPTY
    private val stripesMap = TreeMap<Long, Pair<Stripe, Int>>()

    private var currentRequest: ThumbnailTarget? = null
    private var prefetchRequest: ThumbnailTarget? = null

    private fun stripeEnd(startTime: Long) =
        startTime + stripesConfig.interval * stripesConfig.count

    private fun createStripes(config: StripesConfig, startTime: Long): List<Stripe> {
        val list = ArrayList<Stripe>()
        val initStamps = ArrayList<Long>().apply {
            repeat(config.count) {
                add(startTime + config.interval * it)
            }
        }
        // The query carries the stripe end time relative to now in milliseconds, which is negative
        // for past stripes.
        val stripe = Stripe(initStamps, config.url.replace(")", ";startTime=${toRelativeMillis(stripeEnd(startTime))})"))
        list.add(stripe)
        return list
    }

    private fun cutOutBitmap(idx: Int, stripe: Bitmap, bounds: Rect): Bitmap? {
        return runCatching {
            val cut = Bitmap.createBitmap(stripesConfig.stripeWidth, stripesConfig.stripeHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(cut)
            val srcRect = Rect(0, idx * stripesConfig.stripeHeight, stripesConfig.stripeWidth, (idx + 1) * stripesConfig.stripeHeight)
            Log.d(TAG, "cutOutBitmap ${bounds.width()} ${bounds.height()} ")
            canvas.drawBitmap(stripe, srcRect, bounds, null)
            cut
        }.onFailure {
            Log.d(TAG, "onFailure: $it")
        }.getOrNull()
    }

    private fun findClosestTimestamp(target: Long): Long? {
        val stampsArr = stripesMap.keys.toTypedArray()
        var index = stampsArr.binarySearch(target)
        index = if (index < 0) {
            // Non-negative insertion point is the index of the smallest element greater than the key,
            // or list.size() if all elements are less than the specified key.
            // Note that this is exactly what we need.
            -index - 1
        } else {
            index
        }
        // Steps back one when the insertion point is past the end, or when the lower neighbour is
        // strictly closer; ties go to the later stamp. Example: keys 10, 20 and target 14 give
        // index 1, then 10 wins.
        if (index == stampsArr.size && stampsArr.isNotEmpty() || (index > 0 && (abs(stampsArr[index - 1] - target) < abs(stampsArr[index] - target)))) {
            index -= 1
        }

        // Get element at index.
        return stampsArr.getOrNull(index)
    }

    /**
     * Builds 5 stripes around the given position, offset by -2, -1, 0, 1, 2 stripe lengths.
     */
    private fun buildStripesAround(stripesConfig: StripesConfig, targetTimeInSeconds: Long): List<Stripe> {
        if (stripesConfig.url.isEmpty()) return emptyList()
        val stripeList = ArrayList<Stripe>()
        val step = (stripesConfig.count * stripesConfig.interval)
        val baseTimeInSeconds = targetTimeInSeconds.alignToStripe()
        // With step 100 the offsets are -200, -100, 0, 100, 200, giving five stripes; a zero step
        // is rejected by the step function.
        val range = (-2 * step)..(step * 2) step step
        range.forEach {
            stripeList.addAll(createStripes(stripesConfig, baseTimeInSeconds + it))
        }
        return stripeList
    }

    /**
     * Rounds down to a stripe boundary and adds 5. Example: interval 10, count 10, value 237 gives
     * 237 - 37 + 5 = 205. Divides by zero if interval or count is 0.
     */
    private fun Long.alignToStripe() = this - (this % (stripesConfig.interval * stripesConfig.count)) + 5

    /**
     * Input is seconds, result is milliseconds offset from ClockSource.now().
     */
    private fun toRelativeMillis(timeInSeconds: Long) = (timeInSeconds * 1000) - ClockSource.now().timeInMillis

    /**
     * Replaces the stripe layout and indexes every stripe timestamp with its stripe and frame position.
     *
     * @param config stripe layout
     * @param stripes list of stripes with timestamps in SECONDS
     */
    fun setStripes(config: StripesConfig, stripes: List<Stripe>) {
        // Cached bitmaps are keyed by timestamp only, so a new layout must drop them.
        bitmapCache.evictAll()
        stripesConfig = config

        // Flatten the stripes and their timestamps into stripesMap:
        // each timestamp maps to its stripe image and its frame position within it.
        val map = stripes
            .map { s ->
                s.timestamps.mapIndexed { position, timestamp -> timestamp to (s to position) }
            }
            .flatten()
            .toMap()
        stripesMap.clear()
        stripesMap.putAll(map)
    }

    fun getThumbnail(context: Context?, centerImg: Boolean, time: Long, successCallback: (Bitmap) -> Unit, errorCallback: () -> Unit) {
        // precondition
        if (context == null || stripesConfig == StripesConfig.EMPTY) {
            errorCallback.invoke()
            return
        }

        if (centerImg) {
            // lastKey and firstKey throw NoSuchElementException if setStripes has not filled the
            // map yet.
            if (time <= stripesMap.lastKey()) {
                // Outside the known range the stripes are rebuilt around the position, which
                // replaces all earlier ones and clears the cache.
                if (time < stripesMap.firstKey()) { // seek to begin, thumbnails missing
                    buildStripesAround(stripesConfig, time).apply {
                        setStripes(stripesConfig, this)
                    }
                }
            } else {
                // seek to end, thumbnails missing
                buildStripesAround(stripesConfig, time).apply {
                    setStripes(stripesConfig, this)
                }
            }
        }
        // With centerImg the lookup time is shifted by one interval.
        val betterTime = if (centerImg) time + (stripesConfig.interval) else time
        val closestThumb = findClosestTimestamp(betterTime)

        if (closestThumb == null) {
            errorCallback.invoke()
            return
        }

        val thumbTime = closestThumb
        val (stripe, posInStripe) = stripesMap[thumbTime] ?: kotlin.run {
            errorCallback.invoke()
            return
        }

        Log.d(TAG, "getThumbnail posInStripe=$posInStripe thumbTime=$thumbTime (time=$time)")
        // A cached hit cancels both loads, since their callbacks would otherwise deliver an older
        // thumbnail later.
        bitmapCache.get(thumbTime)?.apply {
            cancelRequests()
            Log.d(TAG, "Success callback: $this $thumbTime")
            successCallback.invoke(this)
            return
        }

        if (currentRequest?.disposable?.isDisposed == false) { // current request is still running
            // Same image already loading: only retarget the frame, so the running request delivers
            // the newest position.
            if (currentRequest?.stripe?.path == stripe.path) { // but its the same stripe
                Log.d(TAG, "stripe is already being loaded - updating current target (thumbTime=$thumbTime). ${stripe.path}")
                currentRequest?.thumbTime = thumbTime
                currentRequest?.posInStripe = posInStripe
                return
            } else
            if (prefetchRequest?.disposable?.isDisposed == false) { // prefetch request is running as well
                Log.d(TAG, "Two requests are already running. Replacing the newer one.")
                // At most two loads run: the still-running current one is dropped and the older
                // prefetch kept.
                currentRequest?.disposable?.dispose()
            } else {
                // The running load becomes the previous request of the new target, which disposes
                // it once the new one succeeds.
                prefetchRequest = currentRequest // let the current request finish and start another one
                Log.d(TAG, "One request is already running. Keeping it and starting a second one.")
            }
        }

        Log.d(TAG, "loading stripe: ${stripe.path}")

        val target = ThumbnailTarget(stripe, thumbTime, posInStripe, successCallback, errorCallback, prefetchRequest?.disposable)
        val request = ImageRequest.Builder(context)
            .data(stripe.path)
            .listener(target)
            .scale(Scale.FILL)
            .allowHardware(false)
        target.disposable = Coil.imageLoader(context).enqueue(request.build())
        currentRequest = target
    }

    private fun cancelRequests() {
        prefetchRequest?.disposable?.dispose()
        prefetchRequest = null
        currentRequest?.disposable?.dispose()
        currentRequest = null
    }

    private inner class ThumbnailTarget(
        val stripe: Stripe,
        var thumbTime: Long,
        var posInStripe: Int,
        private val successCallback: (Bitmap) -> Unit,
        private val errorCallback: () -> Unit,
        private val previousRequest: Disposable?
    ) : ImageRequest.Listener {

        var disposable: Disposable? = null

        override fun onCancel(request: ImageRequest) {
            super.onCancel(request)
            Log.d(TAG, "onCancel")
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            super.onSuccess(request, result)
            // Cancel the previous request (while the current is finished)
            if (previousRequest?.isDisposed == false) {
                previousRequest.dispose()
            }

            // Frames are drawn at their native stripe size.
            val bounds = Rect(0, 0, stripesConfig.stripeWidth, stripesConfig.stripeHeight)

            // Only the requested frame triggers the callback; posInStripe may have been updated
            // while loading.
            cutOutBitmap(posInStripe, toBitmap(result.drawable), bounds)?.apply {
                bitmapCache.put(thumbTime, this)
                successCallback.invoke(this)
            }

            // All other frames of the stripe are cut too, so nearby seeks are served from the
            // cache without a download.
            repeat(stripe.timestamps.size) {
                if (it != posInStripe) cutOutBitmap(it, toBitmap(result.drawable), bounds)?.apply {
                    bitmapCache.put(stripe.timestamps[it], this)
                }
            }
        }

        override fun onStart(request: ImageRequest) {
            super.onStart(request)
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            Log.d(TAG, "onError ${result.throwable.message}")
            errorCallback.invoke()
        }

        fun toBitmap(drawable: Drawable): Bitmap {
            // Returns the drawable's own bitmap without copying when there is one.
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap != null) {
                    return drawable.bitmap
                }
            }
            val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // 1x1 pixel bitmap when the drawable has no intrinsic size
            } else {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    companion object {
        private val TAG = ThumbnailStripeCache::class.java.simpleName
    }
}
