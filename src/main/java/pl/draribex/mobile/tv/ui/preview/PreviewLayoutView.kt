/*
 * Binds a catalog item as a preview card without actions. Autoplay is on unless `justImage` is
 * set, in which case the video preview is destroyed and the channel image hidden. After each bind
 * the preview frame's constraints are rebuilt from this view's current size. The two detail views
 * are then forced visible.
 */
package pl.draribex.mobile.tv.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import app.catalog.models.CatalogItemUiModel2
import app.ids.DimenRes
import app.ids.LayoutIds
import app.ids.ResourceIds

class PreviewLayoutView(context: Context, attrs: AttributeSet?) : BasePreviewView(context, attrs) {

    /**
     * Set in bindViews; applyAspectRatioConstraints clones and applies to it, so bindViews must
     * have run first.
     */
    private var constraintContainer: ConstraintLayout? = null

    override val layoutId: Int get() = LayoutIds.previewLayout

    override fun bindViews() {
        super.bindViews()
        constraintContainer = findViewById(ResourceIds.previewContainer)
    }

    override fun updateForeground() {
        videoPreviewViewContainer?.foreground = null
    }

    /**
     * `justImage` disables autoplay and also destroys any video preview, so only the still image
     * is left.
     */
    fun bindPreviewItem(item: CatalogItemUiModel2, justImage: Boolean) {
        bindItem(item = item, showActions = false, autoPlay = !justImage)
        // Runs after bindItem, so any constraints the base bind sets on the frame are overridden.
        applyAspectRatioConstraints()

        if (justImage) {
            videoPreviewView?.destroy(false)
            channelImage?.visibility = View.GONE
        }

        // Forced visible on every bind, which undoes any earlier hiding; the check avoids setting
        // the visibility when it already matches.
        findViewById<View>(ResourceIds.firstPreviewDetail)?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        findViewById<View>(ResourceIds.secondPreviewDetail)?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    // Pins the preview frame inside the container, with start and bottom margins scaled by this view's size.
    private fun applyAspectRatioConstraints() {
        // The margins use this view's measured width and height. With width 1000, height 600 and
        // tileScale 0.1, the start margin is 100 and the bottom margin 60. Before layout both
        // sizes are 0, so the margins are 0 too.
        val tileScale = ResourcesCompat.getFloat(resources, DimenRes.tileScale)
        ConstraintSet().apply {
            clone(constraintContainer)

            // Size 0 is match-constraint, so the frame stretches between its anchors minus the
            // margins.
            constrainWidth(ResourceIds.previewFrame, 0)
            constrainHeight(ResourceIds.previewFrame, 0)

            // Side 6 is START; the start margin scales with this view's width.
            connect(
                ResourceIds.previewFrame, 6, ResourceIds.previewContainer, 6,
                (width * tileScale).toInt()
            )
            // Sides 3 and 7 are TOP and END, attached with no margin.
            connect(ResourceIds.previewFrame, 3, ResourceIds.previewContainer, 3)
            connect(ResourceIds.previewFrame, 7, ResourceIds.previewContainer, 7)
            // Side 4 is BOTTOM; the bottom margin scales with this view's height.
            connect(
                ResourceIds.previewFrame, 4, ResourceIds.previewContainer, 4,
                (height * tileScale).toInt()
            )

            applyTo(constraintContainer)
        }
    }
}
