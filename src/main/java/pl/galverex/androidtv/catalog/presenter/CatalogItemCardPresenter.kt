/*
 * Presents one catalog item as a card with image, first badge, playback progress, rating logo and
 * title. It reports clicks to callback and focus changes to stateListener. createBinding inflates
 * the card layout and sizes it once from an aspect-ratio spec carried in the parent grid's tag.
 * Each bind then fills the card details and installs fresh focus and click handlers. Unbind
 * removes only the click handler, and the next bind replaces the focus handler.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseGridView
import app.binding2.AbstractCardBinding
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.models.CatalogItemUiModel2
import util.applyTileTitleStyle
import logging.Logger
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.utils.binding.bindBadge
import pl.galverex.androidtv.catalog.utils.binding.setIconForSize

class CatalogItemCardPresenter(
    var callback: ItemSelectionListener? = null,
    private val stateListener: CatalogActionListener? = null
) : BasePresenter() {

    /**
     * For example, a play time of 0 or less hides both the overlay and the progress bar, and 1 or
     * more shows them.
     */
    private fun progressVisibility(playtime: Int): Int =
        if (playtime > 0) View.VISIBLE else View.GONE

    // Apply the aspect ratio to view if the parent needs it
    private fun applyAspectRatio(itemBinding: AbstractCardBinding, parent: ViewGroup?) {
        // The ratio is applied only when the parent is BaseGridView and its tag is an AspectRatioSpec;
        // otherwise the card keeps the layout's own size.
        if (parent is BaseGridView) {
            (parent.tag as? AspectRatioCardPresenter.AspectRatioSpec)
                ?.let { aspect ->
                    Logger.log(aspect.toString())
                    (itemBinding.cardView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Only a width spec fixes the width; other specs keep the width from the
                        // layout and only get the ratio.
                        if (aspect is AspectRatioCardPresenter.AspectRatioSpec.WidthSpec) {
                            width = aspect.value
                        }
                        // With a ratio of 16 by 9 this yields "H, 16:9", so ConstraintLayout
                        // derives the height from the width.
                        dimensionRatio = "H, ${aspect.aspectRatio.ratioWidth}:${aspect.aspectRatio.ratioHeight}"
                    }.let { itemBinding.cardView.layoutParams = it }
                }
        }
    }

    private fun bindCardDetails(itemBinding: AbstractCardBinding, item: CatalogItemUiModel2) {
        // The image load is posted to the view's queue, so it runs after this binding pass instead
        // of during it.
        itemBinding.imageView.post {
            itemBinding.imageView.let { image ->
                image.loadImage(
                    type = item.type,
                    imageUri = item.imageUiModel.itemImageUri
                )
            }
        }
        // Only the first badge is shown, and a null or empty list passes null.
        bindBadge(itemBinding.badgeView, item.productBadges?.firstOrNull())
        val visibility = progressVisibility(item.playTime)
        itemBinding.overlayView.visibility = visibility
        // The max is set before the progress, because ProgressBar clamps progress to the current
        // max.
        itemBinding.progressBar.max = item.durationSecs
        itemBinding.progressBar.progress = item.playTime
        itemBinding.progressBar.visibility = visibility
        itemBinding.titleView.text = item.title
        // A missing rating is passed as Int.MAX_VALUE instead of null.
        setIconForSize(itemBinding.logoView, item.rating ?: Int.MAX_VALUE)
        itemBinding.titleView.applyTileTitleStyle(item.showTileTitle)
        itemBinding.subtitleView.applyTileTitleStyle(item.showTileTitle)
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindItem(viewHolder, item as CatalogItemUiModel2?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as AbstractCardBinding).root.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): AbstractCardBinding {
        val inflater = LayoutInflater.from(parent?.context)
        return DataBindingUtil.inflate<AbstractCardBinding>(
            inflater, LayoutIds.CATALOG_ITEM_CARD, parent, false
        ).apply {
            applyAspectRatio(this, parent)
        }
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        // A null item returns early, so the card keeps the previous item's content and listeners.
        item ?: return
        val itemBinding = viewHolder.binding as AbstractCardBinding

        bindCardDetails(itemBinding, item)

        // The focus state is passed as isFavorite, so every gain and loss of focus is reported for
        // this item.
        itemBinding.rootLayout.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                item.notifyListener(
                    isFavorite = hasFocus,
                    item = item,
                    catalogActionListener = stateListener
                )
            }

        // The callback property is read at click time and always receives false as the second
        // argument.
        itemBinding.root.setOnClickListener { callback?.onItemSelected(item, false) }
    }
}
