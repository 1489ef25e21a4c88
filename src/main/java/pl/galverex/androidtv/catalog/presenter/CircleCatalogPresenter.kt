/*
 * Presents a MoreItemUiModel as a "more" card whose width follows the aspect ratio of its row.
 * When a holder is created, setupAspectRatio reads an AspectRatioSpec from the parent grid's tag.
 * After layout it sets the content and frame widths from the frame's measured height, stores that
 * size in the frame's tag and picks a wide or narrow background. bindItem attaches the model and a
 * click handler that forwards the item to itemSelectionListener.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseGridView
import app.catalog.card.AspectRatioCardPresenter
import app.binding2.FrameContentBinding
import logging.Logger
import app.catalog.models.MoreItemUiModel
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.DrawableIds
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import app.catalog.util.onNextLayout

/**
 * Card presenter used as a "more..." card.
 * @param itemSelectionListener Listener notified when a card is clicked.
 */
class CircleCatalogPresenter(
        private var itemSelectionListener: ItemSelectionListener? = null,
        private val clickListener: CatalogActionListener? = null
) : BasePresenter() {

    /**
     * Once the card is laid out, resizes it to the aspect ratio stored in the parent's tag.
     */
    private fun setupAspectRatio(binding: FrameContentBinding, view: ViewGroup?) {
        // Only a BaseGridView parent whose tag is an AspectRatioSpec triggers resizing. Any other parent,
        // or a missing tag, leaves the card at its inflated size.
        if (view !is BaseGridView) {
            return
        } else {
            val card: BaseGridView = view
            // Safe cast: a tag of any other type yields null and the early return below.
            val cardDimensionSpec = card.tag as? AspectRatioCardPresenter.AspectRatioSpec
            if (cardDimensionSpec == null) {
                return
            } else {
                Logger.log(cardDimensionSpec.aspectRatio.toString())

                binding.content.onNextLayout {
                    // The width is derived from the measured height in integer math, multiplying
                    // first; for example, height 300 at 16:9 gives 300 * 16 / 9 = 533.
                    val width =
                            binding.frame.measuredHeight * cardDimensionSpec.aspectRatio.ratioWidth / cardDimensionSpec.aspectRatio.ratioHeight
                    Logger.log(
                            "$width x ${binding.frame.measuredHeight} - ${cardDimensionSpec.aspectRatio.ratioWidth} x ${cardDimensionSpec.aspectRatio.ratioHeight}"
                    )

                    // Both the content and the frame are widened; reassigning layoutParams makes
                    // each view request a new layout.
                    with(binding.content) {
                        val params = this.layoutParams
                        params.width = width
                        layoutParams = params
                    }

                    with(binding.frame) {
                        val params = this.layoutParams
                        params.width = width
                        layoutParams = params
                    }

                    with(binding.frame) {
                        // Stores the computed size as a Pair on the frame's tag, for example 533
                        // to 300.
                        tag = width to measuredHeight
                    }

                    // Runs after the resize and reads card.tag again at that moment.
                    updateCardBackground(card, binding.content)
                    Logger.log("setupAspectRatio")
                }
            }
        }
    }

    /**
     * Picks the wide or narrow background depending on the aspect ratio in the card's tag.
     */
    private fun updateCardBackground(card: BaseGridView?, content: View) {
        val cardDimensionSpec = card?.tag as? AspectRatioCardPresenter.AspectRatioSpec
        if (cardDimensionSpec != null) {
            // Only strictly wider ratios get the wide drawable: 16:9 is wide, while 1:1 and 9:16
            // get the narrow one.
            content.background = if (cardDimensionSpec.aspectRatio.ratioWidth > cardDimensionSpec.aspectRatio.ratioHeight) {
                ContextCompat.getDrawable(content.context, DrawableIds.backgroundWide)
            } else {
                ContextCompat.getDrawable(content.context, DrawableIds.backgroundNarrow)
            }
        }
    }

    override fun bindItem(holder: DataBoundLeanbackViewHolder, item: Any?) = bindItem(holder, item as MoreItemUiModel?)

    /**
     * A null model leaves the holder untouched. Otherwise the click handler is replaced on every
     * bind, so it captures the current model.
     */
    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, group: MoreItemUiModel?) {
        if (group != null) {
            ((viewHolder.binding as FrameContentBinding)).setViewModel(group)
            (viewHolder.binding as FrameContentBinding)
                    .content
                    .setOnClickListener { onCardClick(group, it as View) }
        }
    }

    override fun createBinding(parent: ViewGroup?): FrameContentBinding = DataBindingUtil
            .inflate<FrameContentBinding>(
                    LayoutInflater.from(parent?.context),
                    LayoutIds.CIRCLE_CATALOG_MORE_ITEM_CARD,
                    parent,
                    false
            ).apply {
                // The parent's tag must already hold the spec when the holder is created; the
                // aspect ratio is not applied again on bind.
                setupAspectRatio(this, parent)
            }

    private fun onCardClick(item: MoreItemUiModel?, it: View) {
        // Nothing happens without an itemSelectionListener; the item is passed with false as the
        // second argument.
        item?.let {
            itemSelectionListener?.also { listener ->
                listener.onItemSelected(it, false)
            }
        }
    }

}
