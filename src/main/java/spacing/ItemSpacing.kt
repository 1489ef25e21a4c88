/*
 * Bundles grid layout settings for a RecyclerView: span count, orientation, an item decoration,
 * and spacing and title margins.
 */
package spacing

import androidx.recyclerview.widget.RecyclerView
import tv.grid.decor.GridEdgeSpacingDecoration
import pl.galverex.androidtv.catalog.DimenRes

/**
 * Every setting except orientation defaults to a DimenRes value. Each instance builds its own
 * default decoration from grid and item spacing.
 */
open class ItemSpacing(
    val spanCount: Int = DimenRes.defaultSpanCount,
    val orientation: Int,
    val itemDecorator: RecyclerView.ItemDecoration =
        GridEdgeSpacingDecoration(
            DimenRes.gridSpacing,
            DimenRes.itemSpacing
        ),
    val topSpacing: Int = DimenRes.defaultSpacing,
    val bottomSpacing: Int = DimenRes.defaultSpacing,
    val endSpacing: Int = DimenRes.defaultSpacing,
    val titleStartMargin: Int = DimenRes.defaultSpacing,
    val titleTopMargin: Int = DimenRes.defaultSpacing
)
