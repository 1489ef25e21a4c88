/*
 * Extends ItemSpacing with a second decoration for tabs and passes the first six settings up to
 * the parent.
 */
package spacing

import androidx.recyclerview.widget.RecyclerView
import tv.grid.decor.GridEdgeSpacingDecoration
import pl.galverex.androidtv.catalog.DimenRes

/**
 * The tab decoration defaults to grid spacing paired with default spacing rather than item
 * spacing. Title margins are not passed up, so they always take the parent's defaults.
 */
class TabItemSpacing(
    spanCount: Int = DimenRes.defaultSpanCount,
    orientation: Int,
    itemDecorator: RecyclerView.ItemDecoration =
        GridEdgeSpacingDecoration(
            DimenRes.gridSpacing,
            DimenRes.itemSpacing
        ),
    topSpacing: Int = DimenRes.defaultSpacing,
    bottomSpacing: Int = DimenRes.defaultSpacing,
    endSpacing: Int = DimenRes.defaultSpacing,
    val tabItemDecorator: RecyclerView.ItemDecoration =
        GridEdgeSpacingDecoration(
            DimenRes.gridSpacing,
            DimenRes.defaultSpacing
        )
) : ItemSpacing(
    spanCount,
    orientation,
    itemDecorator,
    topSpacing,
    bottomSpacing,
    endSpacing
)
