package app.catalog.models

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout of a grid section: its columns, the tiles' aspect ([xAxis] by [yAxis], e.g. 16x9), how
 * many items one page loads, and how the grid is shown. The last five values are not given by the
 * section mappers, which build every grid with a visible title, a height following its content,
 * the first item at start, no extra item decoration and the normal (not quiet) adapter swap.
 */
class SectionParameters(
    val numColumns: Int,
    val xAxis: Int,
    val yAxis: Int,
    /** The number of items that fit on screen: the length of each page requested. */
    val page: Int,
    val paddingTop: Int?,
    val useDimmer: Boolean,
    val zoomFactor: Int?,
    val isSyncEnabled: Boolean,
    val showBadges: Boolean,
    /** How many items before the end of the loaded ones the next page is requested. */
    val loadThreshold: Int,
    val previewMode: PreviewType,
    val showTitle: Boolean = true,
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val initialPosition: Int? = 0,
    val itemDecoration: RecyclerView.ItemDecoration? = null,
    val isQuiet: Boolean = false
)
