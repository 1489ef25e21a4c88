/*
 * Binds one catalog row into a row layout. It sizes the root, sets the title and image spec, then
 * attaches the row's adapter to the horizontal grid and restores its selection.
 */
package app.catalog.util

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.card.AspectRatioCardPresenter
import app.catalog3.CatalogItem
import pl.galverex.androidtv.catalog.R
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import tv.grid.decor.ThreeColumnSpacingDecoration

fun CatalogItem.bindRow(
    root: ConstraintLayout,
    horizontalGridView: HorizontalGridView,
    title: TextView,
    itemDecoration: RecyclerView.ItemDecoration? = ThreeColumnSpacingDecoration(
        R.dimen.row_edge_spacing, R.dimen.row_item_spacing, R.dimen.row_item_spacing,
    ),
    paddingTop: Int = 0,
) {
    // Replaces the layout params with full width and span as the fixed height in pixels.
    root.layoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        this.span,
    )
    // Only the top padding changes; the other sides keep their current values.
    root.setPadding(
        root.paddingLeft,
        paddingTop,
        root.paddingRight,
        root.paddingBottom,
    )

    // The tag carries a height-fixed spec: span as the height, with startIndex to endIndex as the
    // width-to-height ratio.
    horizontalGridView.tag = createImageSpec()
    title.text = this.title ?: ""

    horizontalGridView.setNumRows(this.id)
    horizontalGridView.attachItemBridgeAdapter(
        adapter = this.adapter,
        itemDecoration = itemDecoration,
        focusStyle = this.rowIndex,
    )
    // Runs after the adapter is attached, so the position refers to the new items.
    horizontalGridView.setSelectedPosition(this.position)
}

private fun CatalogItem.createImageSpec(): AspectRatioCardPresenter.AspectRatioSpec.HeightSpec =
    AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
        value = span,
        attributes = AspectRatioImageView.AspectRatioAttributes(
            axis = AspectRatioImageView.Axis.HEIGHT,
            ratioWidth = startIndex,
            ratioHeight = endIndex,
        ),
    )
