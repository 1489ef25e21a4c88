/*
 * Leanback card presenter that inflates catalog item cards and fills them from a
 * CatalogItemUiModel2. createBinding sizes the image from the aspect-ratio spec that the parent
 * grid carries as its tag. bindItem casts the row item, wires the focus and click callbacks, then
 * has bindModel write the image, badge, rating icon, progress, title and subtitle. Focus changes
 * reach both the optional focusListener and the item's own notifyListener with itemOptions, and
 * clicks reach clickListener.
 */
package pl.galverex.androidtv.catalog.presenter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseGridView
import app.binding2.AbstractCardBinding
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.content.TimedContentItem
import app.catalog.content.VodContentItem
import logging.Logger
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.utils.binding.bindBadge
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor
import pl.galverex.androidtv.catalog.utils.binding.setIconForSize
import app.catalog.util.DateLabelFormatter
import util.applyTileTitleStyle

class CatalogItemCardPresenter2(
    var clickListener: ItemSelectionListener? = null,
    private val itemOptions: CatalogActionListener? = null
) : BasePresenter() {

    /**
     * Called on every focus change of a card before the item is notified; it is shared by all
     * cards this presenter binds.
     */
    var focusListener: ((Boolean) -> Unit)? = null

    override fun createBinding(group: ViewGroup?): AbstractCardBinding {
        val inflater = LayoutInflater.from(group?.context)
        val binding = DataBindingUtil.inflate<AbstractCardBinding>(
            inflater,
            LayoutIds.catalogItemCard,
            group,
            false
        )

        applyAspectRatio(binding, group)

        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The cast accepts null, so a null item leaves the holder unbound.
        bindViewHolder(viewHolder, item as CatalogItemUiModel2?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        val binding = viewHolder.binding as AbstractCardBinding
        // Removes the click listener, whose lambda captures the bound item, before the holder is
        // recycled; the focus listener stays until the next bind replaces it.
        binding.rootLayout.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, item: CatalogItemUiModel2?) {
        item?.let {
            val binding = viewHolder.binding as AbstractCardBinding
            // The focus and click lambdas capture this item, so each rebind must replace them to
            // avoid reporting a stale item.
            binding.rootLayout.setOnFocusChangeListener { _, hasFocus ->
                focusListener?.invoke(hasFocus)
                item.notifyListener(hasFocus, item, itemOptions)
            }
            bindModel(binding, item)
            binding.rootLayout.setOnClickListener {
                clickListener?.onItemSelected(item, false)
            }
        }
    }

    private fun resolveTitle(item: CatalogItemUiModel2): String {
        return when (item) {
            is VodContentItem -> item.title
            is TimedContentItem -> item.getDisplayTitle()
            else -> item.title
        }
    }

    private fun getSubtitle(item: CatalogItemUiModel2): String {
        return if (item is TimedContentItem) {
            DateLabelFormatter.formatDayAndTime(item.getSinceTime())
        } else {
            ""
        }
    }

    private fun subtitleVisibility(item: CatalogItemUiModel2): Int {
        // A hidden tile title keeps its space as INVISIBLE. With the title shown, timed items get
        // VISIBLE and all others GONE, so a VOD card with showTileTitle true collapses its empty
        // subtitle.
        return if (!item.showTileTitle) View.INVISIBLE else if (item is TimedContentItem) View.VISIBLE else View.GONE
    }

    private fun progressVisibility(progress: Int): Int {
        return if (progress > 0) View.VISIBLE else View.GONE
    }

    // The parent row carries its aspect ratio spec as tag; the image follows it.
    private fun applyAspectRatio(binding: AbstractCardBinding, group: ViewGroup?) {
        // Only a BaseGridView parent whose tag is an AspectRatioSpec changes the image; any other
        // parent keeps the layout's own ratio.
        if (group is BaseGridView) {
            val spec = group.tag as? AspectRatioCardPresenter.AspectRatioSpec
            spec?.let {
                Logger.log(it.aspectRatio.toString())
                val layoutParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
                // "H, " makes ConstraintLayout derive the height from the width, so a 16:9 spec
                // gives a height of width × 9 / 16.
                layoutParams.dimensionRatio = "H, " + it.aspectRatio.ratioWidth + ":" + it.aspectRatio.ratioHeight
                binding.imageView.layoutParams = layoutParams
            }
        }
    }

    private fun bindModel(binding: AbstractCardBinding, item: CatalogItemUiModel2) {
        // Deferred with post, so the text, badge and progress set below are applied first and the
        // image loads on a later turn of the view's message loop.
        binding.imageView.post {
            Logger.log("setupDataOnView $item")
            when {
                // Timed items use the channel image only when it is non-empty; otherwise they fall
                // through to the type-based loadImage in the else branch.
                item is TimedContentItem && item.imageUiModel.channelImage.isNotEmpty() -> {
                    binding.imageView.loadImageFor(Uri.parse(item.imageUiModel.channelImage))
                }

                item is VodContentItem -> {
                    binding.imageView.loadImageFor(item.imageUiModel.itemImageUri)
                    binding.imageView.setImageDrawable(null)
                }

                else -> {
                    binding.imageView.loadImage(
                        item.type,
                        item.imageUiModel.itemImageUri
                    )
                }
            }
        }

        bindBadge(binding.badgeView, item.productBadges?.firstOrNull())
        // A missing rating is passed as Int.MAX_VALUE.
        setIconForSize(binding.logoView, item.rating ?: Int.MAX_VALUE)

        // The overlay and the progress bar share one visibility, so both appear only when playTime
        // is above zero; the bar's max is durationSecs.
        val progress = progressVisibility(item.playTime)
        binding.overlayView.visibility = progress
        binding.progressBar.max = item.durationSecs
        binding.progressBar.progress = item.playTime
        binding.progressBar.visibility = progress

        binding.titleView.text = resolveTitle(item)
        binding.subtitleView.text = getSubtitle(item)
        binding.subtitleView.visibility = subtitleVisibility(item)

        binding.titleView.applyTileTitleStyle(item.showTileTitle)
    }

}
