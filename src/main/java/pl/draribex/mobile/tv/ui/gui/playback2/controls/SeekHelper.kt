/*
 * Drives the preview strip shown while seeking: for a seek position it asks ThumbnailStripeCache
 * for the nearest thumbnail time, then requests five visible slots, from OUTER_LEFT to
 * OUTER_RIGHT, plus two prefetch slots on the side given by cacheRight. Each loaded bitmap is
 * pushed into the bound PlayerThumbnails view under its slot, and a failed load hides that slot.
 * setConfig must supply stripe data before showThumbnails can find anything. bindView must attach
 * the view before results are visible. release drops both the cache contents and the view
 * reference.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.ids.ResourceIds
import app.model.episode.PlaybackPreview

class SeekHelper(intervalSeconds: Int) {

    /**
     * Created with intervalSeconds and filled later through setConfig. All time lookups and
     * thumbnail loads go through it.
     */
    private val stripeCache = ThumbnailStripeCache(intervalSeconds)
    /**
     * Nullable because it only exists between bindView and release. Every callback uses ?., so
     * results arriving before binding or after release are silently dropped.
     */
    private var thumbnailsView: PlayerThumbnails? = null

    /**
     * Detaches the view as well as emptying the cache, so loads still completing afterwards reach
     * no view.
     */
    fun release() {
        stripeCache.clear()
        thumbnailsView = null
    }

    /**
     * If the layout has no view with this id, the field stays null and thumbnails are never shown,
     * without any error.
     */
    fun bindView(view: View) {
        thumbnailsView = view.findViewById(ResourceIds.playerThumbnails)
    }

    /**
     * Turns a base time and a slot into that slot's own thumbnail time via shiftTime, then hands
     * it to the cache. The empty default callbacks let prefetch calls only warm the cache.
     */
    private fun loadStripeThumb(
        context: Context,
        positionMs: Long, position: ThumbnailStripeCache.StripePosition,
        successCallback: (Bitmap) -> Unit = {},
        errorCallback: () -> Unit = {}
    ) {
        val thumbTime = stripeCache.shiftTime(positionMs, position)
        stripeCache.loadThumbnail(context, thumbTime, successCallback, errorCallback)
    }

    /**
     * When findNearestThumbTime returns null, for example before setConfig, nothing is requested
     * and whatever the view already shows stays. Otherwise all seven loads start from the same
     * base time.
     */
    fun showThumbnails(positionMs: Long, cacheRight: Boolean, context: Context) {
        stripeCache.findNearestThumbTime(positionMs)
            ?.let { baseThumbTime ->

                loadStripeThumb(
                    context,
                    baseThumbTime,
                    ThumbnailStripeCache.StripePosition.OUTER_LEFT,
                    { bitmap: Bitmap ->
                        thumbnailsView?.setThumbnail(
                            bitmap,
                            ThumbnailStripeCache.StripePosition.OUTER_LEFT
                        )
                    },
                    {
                        // Hiding on error keeps a bitmap from an earlier seek position from
                        // staying in this slot.
                        thumbnailsView?.hideThumbnail(ThumbnailStripeCache.StripePosition.OUTER_LEFT)
                    }
                )
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    ThumbnailStripeCache.StripePosition.LEFT,
                    { bitmap: Bitmap ->
                        thumbnailsView?.setThumbnail(
                            bitmap,
                            ThumbnailStripeCache.StripePosition.LEFT
                        )
                    },
                    {
                        thumbnailsView?.hideThumbnail(ThumbnailStripeCache.StripePosition.LEFT)
                    }
                )
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    ThumbnailStripeCache.StripePosition.CENTER,
                    { bitmap: Bitmap ->
                        thumbnailsView?.setThumbnail(
                            bitmap,
                            ThumbnailStripeCache.StripePosition.CENTER
                        )
                    },
                    {
                        thumbnailsView?.hideThumbnail(ThumbnailStripeCache.StripePosition.CENTER)
                    }
                )
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    ThumbnailStripeCache.StripePosition.RIGHT,
                    { bitmap: Bitmap ->
                        thumbnailsView?.setThumbnail(
                            bitmap,
                            ThumbnailStripeCache.StripePosition.RIGHT
                        )
                    },
                    {
                        thumbnailsView?.hideThumbnail(ThumbnailStripeCache.StripePosition.RIGHT)
                    }
                )
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    ThumbnailStripeCache.StripePosition.OUTER_RIGHT,
                    { bitmap: Bitmap ->
                        thumbnailsView?.setThumbnail(
                            bitmap,
                            ThumbnailStripeCache.StripePosition.OUTER_RIGHT
                        )
                    },
                    {
                        thumbnailsView?.hideThumbnail(ThumbnailStripeCache.StripePosition.OUTER_RIGHT)
                    }
                )

                // Prefetch with no callbacks: the result is only cached, so a further seek in the
                // same direction can be served from the cache. cacheRight=true prefetches
                // CACHE_RIGHT and NEXT_CACHE_RIGHT, otherwise the LEFT pair.
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    if (cacheRight) {
                        ThumbnailStripeCache.StripePosition.CACHE_RIGHT
                    } else {
                        ThumbnailStripeCache.StripePosition.CACHE_LEFT
                    }
                )
                loadStripeThumb(
                    context,
                    baseThumbTime,
                    if (cacheRight) {
                        ThumbnailStripeCache.StripePosition.NEXT_CACHE_RIGHT
                    } else {
                        ThumbnailStripeCache.StripePosition.NEXT_CACHE_LEFT
                    }
                )
            }
    }

    /**
     * Replaces the stripe layout and list the cache uses to resolve times. Call it before
     * showThumbnails.
     */
    fun setConfig(
        stripeConfig: PlaybackPreview.StripesConfig,
        stripes: List<PlaybackPreview.Stripe>
    ) {
        stripeCache.updateStripes(stripeConfig, stripes)
    }
}
