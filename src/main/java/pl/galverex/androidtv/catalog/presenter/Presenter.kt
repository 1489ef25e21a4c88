/*
 * Presenter for a titled catalog row whose horizontal list shows a OneLineCard's adapter.
 * bindModel sizes and spaces the list and title from the card's UI config and stores the card as
 * the binding's view model. It also tags the list with a HeightSpec that the card presenters read
 * when they inflate their views. The list's selected position is kept in the view model and
 * restored on every bind, so a row scrolled out and back returns to the same child.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.GridTitleBinding
import app.catalog.card.AspectRatioCardPresenter
import app.card.oneline.OneLineCard
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter

open class Presenter(private var listener: CatalogClickListener? = null) : BasePresenter() {

    override fun createBinding(group: ViewGroup?): GridTitleBinding {
        val binding = GridTitleBinding.inflate(LayoutInflater.from(group?.context), group, false)

        // Each child selection is written to the current view model's selectedIndex, which
        // bindModel later passes to setSelectedPosition. After unbind the view model is null, and
        // the selection is dropped.
        binding.list.setOnChildSelectedListener { _, _, position, _ ->
            binding.viewModel?.selectedIndex = position
        }

        return binding
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        bindModel(viewHolder, item as OneLineCard?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as GridTitleBinding).viewModel = null
        super.unbindItem(viewHolder)
    }

    fun bindModel(viewHolder: DataBoundLeanbackViewHolder, item: OneLineCard?) {
        item?.let {
            val binding = viewHolder.binding as GridTitleBinding
            binding.list.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The list height comes straight from item.column; the same value goes into
                    // the tag's HeightSpec.
                    height = item.column
                    topMargin =
                        binding.list.resources.getDimensionPixelSize(item.oneLineUiConfig.topSpacing)
                    bottomMargin =
                        binding.list.resources.getDimensionPixelSize(item.oneLineUiConfig.bottomSpacing)
                }.let {
                    layoutParams = it
                }
            }
            binding.viewModel = item
            // Read by the card presenters of this row to size their images.
            binding.list.tag = createTag(item)

            binding.title.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart =
                        binding.title.resources.getDimensionPixelSize(item.oneLineUiConfig.titleStartMargin)
                    topMargin =
                        binding.title.resources.getDimensionPixelSize(item.oneLineUiConfig.titleTopMargin)

                }.let {
                    layoutParams = it
                }
            }

            // A null title shows as empty text rather than the string "null".
            binding.title.text = item.title ?: ""

            binding.list.attachItemBridgeAdapter(
                adapter = item.adapter,
                itemDecoration = item.oneLineUiConfig.itemDecorator,
            )

            // Restores the index last recorded by the child-selected listener, or the card's
            // initial selectedIndex.
            binding.list.setSelectedPosition(item.selectedIndex)

            FocusLayoutHelper.clearNextFocus(binding.list)
        }
    }

    /**
     * The spec carries the height item.column and a HEIGHT-axis ratio of item.start to item.end;
     * for example, a start of 16 and an end of 9 gives a 16:9 ratio.
     */
    private fun createTag(item: OneLineCard): AspectRatioCardPresenter.AspectRatioSpec.HeightSpec {
        return AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
            value = item.column,
            attributes = AspectRatioImageView.AspectRatioAttributes(
                axis = AspectRatioImageView.Axis.HEIGHT,
                ratioWidth = item.start,
                ratioHeight = item.end
            )
        )
    }
}
