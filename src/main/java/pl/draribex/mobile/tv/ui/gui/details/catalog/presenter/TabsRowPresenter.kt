/*
 * Binds a DetailCardSection into a two-grid panel: tab buttons from tabsAdapter go in leftGrid,
 * and section items from adapter go in rightGrid. On every bind, the grid's and title's layout
 * params are rewritten from the section's UI config. The grid's tag carries a HeightSpec built
 * from the section. A listener set on the section receives a (tab index, item id) pair; it selects
 * and clicks the matching tab, then selects the matching item after a 300 ms delay. Focus landing
 * on the container is passed on to the item grid.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ui.details.cards.DetailCardSection
import app.databinding.GridPanelBinding
import pl.galverex.androidtv.catalog.presenter.BindingViewHolder
import pl.galverex.androidtv.catalog.presenter.ItemPresenter
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.util.FocusLayoutHelper
import util.setupGrid
import app.catalog.models.CatalogItemUiModel2
import buttons.ButtonViewModel
import androidx.leanback.widget.ViewHolderTask

class TabsRowPresenter : ItemPresenter<DetailCardSection, GridPanelBinding>() {

    /**
     * Alias for rightGrid; every reference to oneLineWithTabsList below is that grid.
     */
    private val GridPanelBinding.oneLineWithTabsList get() = rightGrid

    override fun createBinding(parent: ViewGroup?): GridPanelBinding {
        val binding = GridPanelBinding.inflate(LayoutInflater.from(parent?.context), parent, false)

        // Registered with an empty body, so child selection in the item grid triggers nothing
        // here.
        binding.oneLineWithTabsList.setOnChildSelectedListener { _, _, _, _ -> }

        return binding
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<GridPanelBinding>, card: DetailCardSection?) {
        if (card != null) {
            viewHolder.binding.oneLineWithTabsList.apply grid@{
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // rowCount is used directly as the height in pixels, or as the negative
                    // MATCH_PARENT or WRAP_CONTENT constant.
                    this.height = card.rowCount

                    // topSpacing and bottomSpacing are dimension resource ids, converted here to
                    // whole pixel sizes.
                    val topMargin = this@grid.resources.getDimensionPixelSize(
                        card.oneLineTabSectionUiConfig.topSpacing
                    )

                    val bottomMargin = this@grid.resources.getDimensionPixelSize(
                        card.oneLineTabSectionUiConfig.bottomSpacing
                    )

                    this.topMargin = topMargin
                    this.bottomMargin = bottomMargin
                }.run {
                    // The params were changed in place, and reassigning them triggers
                    // requestLayout so the new size and margins take effect.
                    this@grid.layoutParams = this
                }

                tag = card.buildTag()
            }

            viewHolder.binding.titleView.apply title@{
                (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.marginStart = this@title.resources.getDimensionPixelSize(
                        card.oneLineTabSectionUiConfig.titleStartMargin
                    )
                }.run {
                    this@title.layoutParams = this
                }
            }.run {
                // orEmpty shows an empty title when the section has none.
                this.text = card.title.orEmpty()
            }

            viewHolder.binding.oneLineWithTabsList.setupGrid(
                adapter = card.adapter,
                spanCount = card.oneLineTabSectionUiConfig.spanCount,
                itemDecoration = card.oneLineTabSectionUiConfig.itemDecorator
            )
            // The item grid's selection is restored from focusedIndex on every bind.
            viewHolder.binding.oneLineWithTabsList.setSelectedPosition(card.focusedIndex)
            FocusLayoutHelper.clearNextFocus(viewHolder.binding.oneLineWithTabsList)

            viewHolder.binding.leftGrid.setupGrid(
                adapter = card.tabsAdapter,
                spanCount = card.oneLineTabSectionUiConfig.spanCount,
                itemDecoration = card.oneLineTabSectionUiConfig.tabItemDecorator
            )

            viewHolder.binding.container.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewHolder.binding.oneLineWithTabsList.requestFocus()
                }
            }

            // Example: for the pair (2, 57), the tab whose data starts with 2 is selected and
            // clicked. 300 ms later, the item with id 57 is looked up; if it sits at index 4, the
            // grid selects position 4.
            card.setListener {
                val tabIndex = it.first
                val itemIndex = it.second

                // Tabs are matched by the season number in the first slot of their data, not by
                // adapter position; -1 means no tab holds that index.
                val tabPosition = card.tabsAdapter.unmodifiableList<ButtonViewModel>().indexOfFirst {
                    ((it.data as Pair<*, *>).first as Int) == tabIndex
                }

                if (tabPosition != -1) {
                    viewHolder.binding.leftGrid.apply {
                        // Clicking the tab child switches the tab content; the click runs once the
                        // view holder at tabPosition is laid out.
                        setSelectedPosition(tabPosition, ViewHolderTask { it.itemView.performClick() })
                    }
                }

                // Scroll to the matching item after the tab switch
                viewHolder.binding.apply {
                    // card.adapter is read when the delayed runnable runs rather than when the
                    // listener fires, so the lookup sees the list after the tab click if it has
                    // taken effect by then.
                    root.postDelayed({
                        val index =
                            card.adapter.unmodifiableList<CatalogItemUiModel2>().indexOfFirst { catalogItemUiModel ->
                                catalogItemUiModel.id == itemIndex
                            }

                        if (index != -1) {
                            oneLineWithTabsList.setSelectedPosition(index)
                        }
                    }, 300L)
                }
            }
        }
    }

    /**
     * The tag packs rowCount and both selection indices: rowCount 300, selectedItemIndex 3 and
     * selectedTabIndex 1 give HeightSpec(300) with ratioWidth 3 and ratioHeight 1.
     */
    private fun DetailCardSection.buildTag() = AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
        this.rowCount,
        AspectRatioImageView.AspectRatioAttributes(
            axis = AspectRatioImageView.Axis.HEIGHT,
            ratioWidth = this.selectedItemIndex,
            ratioHeight = this.selectedTabIndex
        )
    )
}
