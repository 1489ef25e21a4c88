/*
 * Presents a one-line row of cards headed by a title. bindData sizes the content area and the
 * title margins from the OneLineCard and its oneLineUiConfig. It then tags the list with a
 * HeightSpec for the item presenters, attaches card.adapter and restores the selected child. The
 * selection listener installed in createBinding writes each new position back into the bound
 * card's selectedIndex. unbindItem clears the view model, so a recycled holder stops updating the
 * old card.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.card.AspectRatioCardPresenter
import app.binding2.GridHeaderBinding
import app.card.oneline.OneLineCard
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter

public class OneLineCircleSectionPresenter(private var clickListener: CatalogClickListener? = null) : BasePresenter() {

    /**
     * The card's column value is both this spec's height and, in bindData, the content height, so
     * the items and the row share one height. The start and end values give the ratio.
     */
    private fun createImageSpec(card: OneLineCard) = AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
        value = card.column,
        attributes = AspectRatioImageView.AspectRatioAttributes(
            axis = AspectRatioImageView.Axis.HEIGHT,
            ratioWidth = card.start,
            ratioHeight = card.end,
        )
    )

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindData(viewHolder, item as OneLineCard)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        with(viewHolder.binding as GridHeaderBinding) {
            viewModel = null
        }
        super.unbindItem(viewHolder)
    }

    override fun createBinding(parent: ViewGroup?): GridHeaderBinding {
        val b = GridHeaderBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        b.apply {
            list.setOnChildSelectedListener { _, _, position, _ ->
                viewModel?.apply {
                    selectedIndex = position
                }
            }
            FocusLayoutHelper.clearNextFocus(list)
        }

        return b
    }

    public fun bindData(viewHolder: DataBoundLeanbackViewHolder, card: OneLineCard?) {
        card?.apply {
            with(viewHolder.binding as GridHeaderBinding) {
                content.apply {
                    val params =
                        layoutParams as ViewGroup.MarginLayoutParams
                    params.apply {
                        height = card.column
                        // The spacing fields hold dimension resource ids, which are resolved to
                        // pixels here.
                        topMargin =
                            content.resources.getDimensionPixelSize(card.oneLineUiConfig.topSpacing)
                        bottomMargin =
                            content.resources.getDimensionPixelSize(card.oneLineUiConfig.bottomSpacing)
                    }
                    layoutParams = params
                }

                viewModel = this@apply
                // Replaced on each bind, so item presenters read the spec of the card currently
                // shown.
                list.tag = createImageSpec(this@apply)
                title.apply {
                    text = card.title.orEmpty()
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.apply {
                        marginStart =
                            title.resources.getDimensionPixelSize(card.oneLineUiConfig.titleStartMargin)
                        topMargin =
                            title.resources.getDimensionPixelSize(card.oneLineUiConfig.titleTopMargin)
                    }
                    layoutParams = params
                }
                list.apply {
                    attachItemBridgeAdapter(
                        card.adapter,
                        card.oneLineUiConfig.itemDecorator
                    )
                }
                // Restores the position recorded by the selection listener, so a rebound row
                // reopens on the same item.
                list.setSelectedPosition(card.selectedIndex)
            }
        }
    }


}
