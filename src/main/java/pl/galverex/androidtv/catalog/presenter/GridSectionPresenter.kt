/*
 * Shared base for presenters of multi-column grid sections. bindSection copies an
 * AbstractGridSection's title, title visibility, height, column count and selection onto the
 * section views. It also tags the grid with a WidthSpec whose width createImageSpec derives from
 * the device width, and item presenters created for that grid read the tag to size their cards.
 * bindPositionListener lets subclasses record the selected child into their own binding.
 */
package pl.galverex.androidtv.catalog.presenter

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.BaseGridView
import app.catalog.card.AspectRatioCardPresenter
import app.di5.Dependencies
import logging.Logger
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import pl.galverex.androidtv.catalog.ui.core.GridSectionView
import catalog.section.AbstractGridSection
import app.catalog.util.attachItemBridgeAdapter

public abstract class GridSectionPresenter : BasePresenter() {

    private val dimensions = Dependencies.getDeviceInfoRepository()
    /**
     * Splits the width left after both section paddings and the grid spacing evenly between the
     * columns, then removes card spacing from each side. For example, 1920 − 48 − 48 − 24 = 1800;
     * over 5 columns that is 360, and minus 2 × 8 it gives 344. Integer division rounds down, and
     * a column count of zero throws ArithmeticException.
     */
    private fun calculateCardWidth(numberOfItemsInColumn: Int, resources: Resources): Int {
        val totalWidth = dimensions.size
        val startPadding = resources.getDimensionPixelSize(DimenRes.sectionStartPadding)
        val endPadding = resources.getDimensionPixelSize(DimenRes.sectionEndPadding)
        val gridSpacing = resources.getDimensionPixelSize(DimenRes.sectionSpacing)
        val cardSpacing = resources.getDimensionPixelSize(DimenRes.cardSpacing)
        val availableWidth = totalWidth - startPadding - endPadding - gridSpacing

        return availableWidth / numberOfItemsInColumn - cardSpacing * 2
    }

    public fun <T : ViewDataBinding> bindPositionListener(
        gridSectionView: BaseGridView,
        view: T,
        setPositionMethod: (T, Int) -> Unit
    ) {
        gridSectionView.setOnChildSelectedListener { _, _, position, _ ->
            setPositionMethod.invoke(view, position)
        }
    }

    public fun bindSection(
        item: AbstractGridSection,
        gridTitleView: AppCompatTextView,
        gridSectionView: GridSectionView,
        gridSectionContainer: ConstraintLayout
    ) {
        gridTitleView.text = item.title

        gridTitleView.visibility = if (item.sectionParametersUiModel.showTitle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        gridSectionView.nextFocusUpId = item.zoomFactor ?: 0
        gridSectionContainer.layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                item.sectionParametersUiModel.height
            )

        gridSectionView.apply {
            // Item presenters read this tag when they create bindings. It is set again on every
            // bind so that it follows the section's current column count.
            tag = createImageSpec(item, item.sectionParametersUiModel.numColumns, gridTitleView.resources)
            setNumColumns(item.sectionParametersUiModel.numColumns)
            lastSection = item.useDimmer
            val position = item.sectionParametersUiModel.initialPosition

            if (position != null) {
                attachItemBridgeAdapter(
                    item.gridAdapter,
                    item.sectionParametersUiModel.itemDecoration,
                    useFocusDimmer = item.sectionParametersUiModel.isQuiet
                )
            }
            // The selection is taken from item.position on every bind.
            Logger.log("position ${item.position}")
            setSelectedPosition(item.position)
        }


    }

    /**
     * The width is computed for the given column count, and the ratio comes straight from the
     * section's xAxis and yAxis.
     */
    public fun createImageSpec(uiModel: AbstractGridSection, columns: Int, resources: Resources) =
        AspectRatioCardPresenter.AspectRatioSpec.WidthSpec(
            width = calculateCardWidth(columns, resources),
            attributes = AspectRatioImageView.AspectRatioAttributes(
                axis = AspectRatioImageView.Axis.WIDTH,
                ratioWidth = uiModel.sectionParametersUiModel.xAxis,
                ratioHeight = uiModel.sectionParametersUiModel.yAxis,
            )
        )

}
