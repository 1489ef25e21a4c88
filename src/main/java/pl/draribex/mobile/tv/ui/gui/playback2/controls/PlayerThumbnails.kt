/*
 * A ConstraintLayout that shows a row of five thumbnail slots (outer left, left, center, right,
 * outer right), each a card wrapping an image. On construction it inflates its own layout into
 * itself, forces left-to-right direction, then looks up every card and image. Callers pass a
 * bitmap and a StripePosition to setThumbnail, which shows that slot for a non-null bitmap and
 * hides it otherwise. hideThumbnail and hideThumbnails clear one or all slots, and
 * isAnyThumbnailVisible reports whether any card is currently shown.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ThumbnailStripeCache.StripePosition
import app.ids.LayoutIds
import app.ids.ResourceIds

class PlayerThumbnails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Cards and images are nullable because findViewById returns null when the inflated layout
     * lacks that id; every later access uses safe calls, so a missing view is silently skipped.
     */
    private val outerLeftCard: MaterialCardView?
    private val leftCard: MaterialCardView?
    private val centerCard: MaterialCardView?
    private val rightCard: MaterialCardView?
    private val outerRightCard: MaterialCardView?

    private val outerLeftImage: AppCompatImageView?
    private val leftImage: AppCompatImageView?
    private val centerImage: AppCompatImageView?
    private val rightImage: AppCompatImageView?
    private val outerRightImage: AppCompatImageView?

    init {
        inflate(context, LayoutIds.viewPlayerThumbnails, this)
        // Fixed left-to-right direction keeps the outer-left and left slots on the physical left
        // even under a right-to-left locale.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        outerLeftCard = findViewById(ResourceIds.thumbnailOuterLeftCard)
        leftCard = findViewById(ResourceIds.thumbnailLeftCard)
        centerCard = findViewById(ResourceIds.thumbnailCenterCard)
        rightCard = findViewById(ResourceIds.thumbnailRightCard)
        outerRightCard = findViewById(ResourceIds.thumbnailOuterRightCard)

        outerLeftImage = findViewById(ResourceIds.thumbnailOuterLeftImage)
        leftImage = findViewById(ResourceIds.thumbnailLeftImage)
        centerImage = findViewById(ResourceIds.thumbnailCenterImage)
        rightImage = findViewById(ResourceIds.thumbnailRightImage)
        outerRightImage = findViewById(ResourceIds.thumbnailOuterRightImage)
    }

    /**
     * Only GONE is turned into VISIBLE, so an INVISIBLE image stays invisible while its bitmap is
     * still replaced.
     */
    private fun showImage(imageView: ImageView, bitmap: Bitmap?) = with(imageView) {
        if (visibility == View.GONE) visibility = View.VISIBLE
        setImageBitmap(bitmap)
    }

    /**
     * Only card visibility is checked; an image's own visibility does not count here.
     */
    fun isAnyThumbnailVisible() = listOf(
        outerLeftCard,
        leftCard,
        centerCard,
        rightCard,
        outerRightCard
    ).any {
        it?.visibility == View.VISIBLE
    }

    fun hideThumbnail(position: StripePosition) {
        when (position) {
            StripePosition.OUTER_LEFT -> {
                outerLeftCard?.visibility = View.GONE
                outerLeftImage?.visibility = View.GONE
            }

            StripePosition.LEFT -> {
                leftCard?.visibility = View.GONE
                leftImage?.visibility = View.GONE
            }

            StripePosition.CENTER -> {
                centerCard?.visibility = View.GONE
                centerImage?.visibility = View.GONE
            }

            StripePosition.RIGHT -> {
                rightCard?.visibility = View.GONE
                rightImage?.visibility = View.GONE
            }

            StripePosition.OUTER_RIGHT -> {
                outerRightCard?.visibility = View.GONE
                outerRightImage?.visibility = View.GONE
            }

            else -> {
                // A StripePosition outside the five handled cases throws here, whereas
                // setThumbnail ignores such values.
                throw Exception("Not handle position - $position")
            }
        }
    }

    /**
     * Only cards are hidden; the images keep their visibility, so a later setThumbnail re-shows
     * the card and showImage re-shows a GONE image.
     */
    fun hideThumbnails() {
        listOf(outerLeftCard, leftCard, centerCard, rightCard, outerRightCard).forEach {
            it?.visibility = View.GONE
        }
    }

    fun setThumbnail(bitmap: Bitmap?, position: StripePosition) {
        when (position) {
            StripePosition.LEFT -> {
                // usedCache becomes true only when the bitmap is non-null and the image view
                // exists; in every other case the slot is hidden below.
                var usedCache = false

                if (bitmap != null) {
                    // The card is shown before the image is looked up; if leftImage is null,
                    // usedCache stays false and hideThumbnail hides the card again. Example: a
                    // non-null bitmap with a missing image view leaves the slot GONE.
                    leftCard?.visibility = View.VISIBLE
                    leftImage?.apply {
                        showImage(this, bitmap)
                        usedCache = true
                    }
                }

                // A null bitmap hides both card and image rather than leaving a stale picture on
                // screen.
                if (!usedCache) {
                    hideThumbnail(StripePosition.LEFT)
                }
            }
            // Same pattern as LEFT: show card and image for a non-null bitmap, otherwise hide the
            // slot.
            StripePosition.CENTER -> {
                var usedCache = false

                if (bitmap != null) {
                    centerCard?.visibility = View.VISIBLE
                    centerImage?.apply {
                        showImage(this, bitmap)
                        usedCache = true
                    }
                }

                if (!usedCache) {
                    hideThumbnail(StripePosition.CENTER)
                }
            }
            // Same show-or-hide logic, applied to the right slot.
            StripePosition.RIGHT -> {
                var usedCache = false

                if (bitmap != null) {
                    rightCard?.visibility = View.VISIBLE
                    rightImage?.apply {
                        showImage(this, bitmap)
                        usedCache = true
                    }
                }

                if (!usedCache) {
                    hideThumbnail(StripePosition.RIGHT)
                }
            }
            // Same show-or-hide logic, applied to the outer-right slot.
            StripePosition.OUTER_RIGHT -> {
                var usedCache = false

                if (bitmap != null) {
                    outerRightCard?.visibility = View.VISIBLE
                    outerRightImage?.apply {
                        showImage(this, bitmap)
                        usedCache = true
                    }
                }

                if (!usedCache) {
                    hideThumbnail(StripePosition.OUTER_RIGHT)
                }
            }

            // Same show-or-hide logic, applied to the outer-left slot.
            StripePosition.OUTER_LEFT -> {
                var usedCache = false

                if (bitmap != null) {
                    outerLeftCard?.visibility = View.VISIBLE
                    outerLeftImage?.apply {
                        showImage(this, bitmap)
                        usedCache = true
                    }
                }

                if (!usedCache) {
                    hideThumbnail(StripePosition.OUTER_LEFT)
                }
            }
            else -> {
                //nothing to do
            }
        }
    }
}
