/*
 * Binds a FixedOneLineCard to a titled row. The list's height comes from the card's column value,
 * and its margins, like the title's, come from dimension resources in the card's oneLineUiConfig.
 * The list also gets the card's adapter and an AspectRatioSpec.HeightSpec tag, the form
 * CircleCatalogPresenter reads from its parent grid. The selected position lives in the view
 * model: selection events write it to selectedIndex and bindRow restores it. unbindItem clears the
 * view model, so a recycled holder stops writing to the old card.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.card.AspectRatioCardPresenter
import app.binding2.GridTitleBinding
import app.card.oneline.FixedOneLineCard
import app.card.oneline.OneLineCard
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter

/**
 * Presenter to render one-line lists.
 */
class OneLineListPresenter(
        private var clickListener: CatalogClickListener? = null,
) : BasePresenter() {

    /**
     * Builds the height-based aspect ratio spec stored in the list's tag.
     */
    private fun buildRowTag(row: OneLineCard): AspectRatioCardPresenter.AspectRatioSpec.HeightSpec =
            AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
                    row.column,
                    AspectRatioImageView.AspectRatioAttributes(AspectRatioImageView.Axis.HEIGHT, row.start, row.end)
            )

    /**
     * A null card leaves the holder as it was.
     */
    fun bindRow(viewHolder: DataBoundLeanbackViewHolder, oneLineCard: FixedOneLineCard?) {
        if (oneLineCard != null) {
            val binding: GridTitleBinding = viewHolder.binding as GridTitleBinding
            with(binding.list) {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                // column is used directly as the list height in pixels and again as the first
                // value of the tag's HeightSpec.
                params.height = oneLineCard.column
                params.topMargin =
                        resources.getDimensionPixelSize(oneLineCard.oneLineUiConfig.topSpacing)
                params.bottomMargin =
                        resources.getDimensionPixelSize(oneLineCard.oneLineUiConfig.bottomSpacing)
                layoutParams = params
            }
            // Set before the selection steps below, so selection events fired during binding write
            // to this card.
            binding.viewModel = oneLineCard
            with(binding.list) { tag = buildRowTag(oneLineCard) }


            // A null title shows as empty text rather than keeping the previous row's title.
            binding.title.text = oneLineCard.title ?: ""
            with(binding.title) {
                val params = this.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart =
                        resources.getDimensionPixelSize(oneLineCard.oneLineUiConfig.titleStartMargin)
                params.topMargin =
                        resources.getDimensionPixelSize(oneLineCard.oneLineUiConfig.titleTopMargin)
                layoutParams = params
            }

            // Sets the same listener as createBinding. From here on, selection
            // changes are written back to selectedIndex.
            binding.list.setOnChildSelectedListener { parent, child, pos, id ->
                onChildSelected(parent, child, pos, id, binding)
            }

            with(binding.list) {
                attachItemBridgeAdapter(
                        oneLineCard.adapter,
                        oneLineCard.oneLineUiConfig.itemDecorator
                )
            }
            // Restores the remembered selection. It comes after the adapter is attached, so the
            // position refers to this card's items.
            binding.list.setSelectedPosition(oneLineCard.selectedIndex)
            FocusLayoutHelper.clearNextFocus(binding.list)
        }
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) = bindRow(viewHolder, item as FixedOneLineCard?)

    /**
     * Clearing the view model first makes onChildSelected do nothing for this holder until it is
     * bound again.
     */
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as GridTitleBinding
                ).also { holder -> holder.viewModel = null }
                .apply { super.unbindItem(viewHolder) }
    }

    override fun createBinding(parent: ViewGroup?): GridTitleBinding =
            GridTitleBinding
                    .inflate(
                            LayoutInflater.from(parent?.context),
                            parent,
                            false
                    )
                    .apply {
                        // Until bindRow sets a view model, onChildSelected ignores these events.
                        list.setOnChildSelectedListener { view, child, pos, id ->
                            onChildSelected(view, child, pos, id, this)
                        }
                    }

    /**
     * The helpers take the binding explicitly and keep no presenter state.
     */
    companion object {
        private fun ignoreChildSelected(
                view: ViewGroup?,
                child: View?,
                pos: Int,
                id: Long
        ) {
        }

        /**
         * Remembers the selected position in the bound view model.
         */
        private fun onChildSelected(
                view: ViewGroup?,
                child: View?,
                pos: Int,
                id: Long,
                binding: GridTitleBinding,
        ) {
            // Moving focus to the fourth item stores 3; with no view model the event is dropped.
            binding.viewModel?.also { holder -> holder.selectedIndex = pos }
        }
    }
}
