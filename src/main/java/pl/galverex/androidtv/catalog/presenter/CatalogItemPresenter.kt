/*
 * Shows a catalog item as a TV card with an image, badge, rating icon, watch progress, purchase
 * icon, title and time line. createBinding sizes the card from an AspectRatioSpec kept in the
 * parent grid's tag. bindItem fills the views and attaches click and focus listeners that capture
 * the item, and unbindItem removes both. The item's type, VodContentItem, TimedContentItem or
 * another, decides which image, title, time line and icon it gets.
 */
package pl.galverex.androidtv.catalog.presenter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.leanback.widget.BaseGridView
import app.catalog.content.TimedContentItem
import app.catalog.content.VodContentItem
import app.binding2.TvCardBinding
import app.catalog.util.DateLabelFormatter
import util.applyTileTitleStyle
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ColorIds
import pl.galverex.androidtv.catalog.DrawableIds
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.utils.binding.bindBadge
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import pl.galverex.androidtv.catalog.utils.binding.setIconForSize
import app.catalog.card.AspectRatioCardPresenter.AspectRatioSpec
import app.catalog.card.AspectRatioCardPresenter.AspectRatioSpec.WidthSpec
import theme.ThemeUtils

class CatalogItemPresenter(
    private var listener: ItemSelectionListener? = null,
    private val config: CatalogActionListener? = null
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): TvCardBinding {
        val binding = TvCardBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        applyLeanbackWidth(binding, parent)
        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindItem(viewHolder, item as CatalogItemUiModel2?)
    }

    /**
     * Clears the click and focus listeners so a recycled card cannot report the item it showed before.
     */
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as TvCardBinding
        binding.root.setOnClickListener(null)
        binding.root.onFocusChangeListener = null
        super.unbindItem(viewHolder)
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        item?.let { catalogItem ->
            val binding = viewHolder.binding as TvCardBinding
            bindCatalogItem(binding, catalogItem)
            // The lambda reads the listener property when the click happens, so a listener set
            // later through setListener also serves cards that are already bound.
            binding.root.setOnClickListener { listener?.onItemSelected(catalogItem, false) }
            // Focus goes to the screen's action listener, which shows the focused item's preview.
            binding.root.setOnFocusChangeListener { _, hasFocus -> catalogItem.notifyListener(hasFocus, catalogItem, config) }
        }
    }

    /**
     * Because the click lambdas read this field when a click happens, replacing it changes the
     * target for every bound card.
     */
    fun setListener(listener: ItemSelectionListener?) {
        this.listener = listener
    }

    // The row's grid view carries the card size spec in its tag.
    private fun applyLeanbackWidth(binding: TvCardBinding, parent: ViewGroup?) {
        // If the parent is not a BaseGridView or its tag is not a spec, the card keeps the size
        // set in its layout.
        val rowWidth = (parent as? BaseGridView)?.tag as? AspectRatioSpec ?: return
        Logger.log(rowWidth.toString())
        val cardView = binding.card
        val layoutParams = cardView.layoutParams as ConstraintLayout.LayoutParams
        // Only a WidthSpec fixes the width, and other specs keep the layout's width.
        if (rowWidth is WidthSpec) {
            layoutParams.width = rowWidth.value
        }
        // With "H, 16:9" ConstraintLayout works out the height from the width, so a 320-pixel
        // width gives a 180-pixel height.
        layoutParams.dimensionRatio = "H, ${rowWidth.aspectRatio.ratioWidth}:${rowWidth.aspectRatio.ratioHeight}"
        cardView.layoutParams = layoutParams
    }

    private fun bindCatalogItem(binding: TvCardBinding, item: CatalogItemUiModel2) {
        bindBadge(binding.badge, item.productBadges?.firstOrNull())
        // A missing rating is passed on as Int.MAX_VALUE, because setIconForSize takes a non-null
        // Int.
        val rating = item.rating ?: Int.MAX_VALUE
        setIconForSize(binding.icon, rating)
        // The placeholder and progress bar share one visibility, and both are shown only when
        // playTime is above zero, so a playTime of 0 hides both.
        val visibility = visibilityForProgress(item.playTime)
        binding.placeholder.visibility = visibility
        binding.progress.apply {
            // Max is set before progress because ProgressBar clamps progress to its current max,
            // which could be a smaller value left by the item this card showed before.
            max = item.durationSecs
            this.progress = item.playTime
            this.visibility = visibility
        }
        binding.image.loadImageFor(getImageUri(item))
        binding.purchaseIcon.visibility = getBadgeVisibility(item)
        binding.title.text = getTitleText(item)
        binding.subtitle.text = getMetaText(item)
        binding.subtitle.run {
            // setCompoundDrawables uses the bounds as given, which is why createMetaIcon sets
            // them. A null drawable leaves the subtitle with no start icon.
            setCompoundDrawables(createMetaIcon(this, item), null, null, null)
        }
        binding.title.applyTileTitleStyle(item.showTileTitle)
        binding.subtitle.applyTileTitleStyle(item.showTileTitle)
    }

    private fun visibilityForProgress(progress: Int): Int {
        return if (progress > 0) View.VISIBLE else View.GONE
    }

    private fun getImageUri(item: CatalogItemUiModel2): Uri? {
        // Items of any other type get a null Uri.
        return when (item) {
            is VodContentItem -> resolveImageUri(item)
            is TimedContentItem -> resolveRemoteImageUri(item)
            else -> null
        }
    }

    private fun resolveImageUri(item: VodContentItem): Uri =
        when {
            // The order is channel image, then the 16:9 cover, then itemImageUri, and an empty
            // string moves on to the next choice.
            item.imageUiModel.channelImage.isNotEmpty() -> item.imageUiModel.channelImage.toUri()
            item.imageUiModel.imageCover16x9.isNotEmpty() -> item.imageUiModel.imageCover16x9.toUri()
            else -> item.imageUiModel.itemImageUri
        }

    /**
     * Timed items skip the 16:9 cover and fall straight back to itemImageUri.
     */
    private fun resolveRemoteImageUri(item: TimedContentItem): Uri =
        if (item.imageUiModel.channelImage.isNotEmpty()) item.imageUiModel.channelImage.toUri() else item.imageUiModel.itemImageUri

    private fun getBadgeVisibility(item: CatalogItemUiModel2): Int {
        // The purchase icon shows only for a timed or VOD item that is payable and not yet paid.
        // For example, isPayable true with isPaid false gives VISIBLE, while any other item type
        // always gives GONE.
        val hidePurchase = when (item) {
            is TimedContentItem -> item.paidProductInfo.isPaid || !item.paidProductInfo.isPayable
            is VodContentItem -> item.paidProductInfo.isPaid || !item.paidProductInfo.isPayable
            else -> true
        }
        return if (hidePurchase) View.GONE else View.VISIBLE
    }

    private fun getTitleText(item: CatalogItemUiModel2): String? =
        when (item) {
            is TimedContentItem -> item.getDisplayTitle()
            is VodContentItem -> item.title
            // Other tiles (a collection's films) show their title too; showTileTitle decides whether it shows.
            else -> item.title
        }

    private fun createMetaIcon(textView: AppCompatTextView, item: CatalogItemUiModel2): Drawable? {
        // Only a TimedContentItem gets the clock icon, and every other item gets null.
        val drawable = (item as? TimedContentItem)?.let {
            ContextCompat.getDrawable(textView.context, DrawableIds.timeIcon)
        }
        return drawable?.apply {
            setTint(ThemeUtils.resolveColor(textView, ColorIds.metaColor))
            // The icon is a square the size of the text, so 24-pixel text gives 24 by 24 bounds.
            setBounds(0, 0, textView.textSize.toInt(), textView.textSize.toInt())
        }
    }

    /**
     * Only timed items get a subtitle, their start time formatted as day and time, and other items
     * get null, which empties it.
     */
    private fun getMetaText(item: CatalogItemUiModel2): String? =
        when (item) {
            is TimedContentItem -> DateLabelFormatter.formatDayAndTime(item.getSinceTime())
            else -> null
        }
}
