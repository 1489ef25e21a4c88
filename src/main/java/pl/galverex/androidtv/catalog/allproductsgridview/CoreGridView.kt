/*
 * Vertical Leanback grid that lets up and down focus leave from its top or bottom row by passing
 * the search to its parent, computing rows from a column count it mirrors.
 */
package pl.galverex.androidtv.catalog.allproductsgridview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView

class CoreGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr) {

    private var numColumns: Int = 3

    private fun isFirstRow(focused: View): Boolean =
        getChildAdapterPosition(focused) / numColumns == 0

    /**
     * Null when no adapter is set; with 7 items and 3 columns the last row is 6 / 3 = 2, so
     * position 6 matches and position 5 does not.
     */
    private fun isLastRow(focused: View): Boolean? =
        adapter?.let { (it.itemCount - 1) / numColumns == getChildAdapterPosition(focused) / numColumns }

    override fun focusSearch(focused: View?, direction: Int): View? =
        super.focusSearch(focused, direction).let {
            if (focused != null) {
                val exitOnFirstRow = direction == View.FOCUS_UP && isFirstRow(focused)
                val exitOnLastRow = direction == View.FOCUS_DOWN && isLastRow(focused) == true // exit on last row
                if (exitOnFirstRow || exitOnLastRow) {
                    // The parent's search can pick a view outside the grid; with no parent, or a
                    // null result from it, the grid's own result stays.
                    parent?.focusSearch(focused, direction) ?: it
                } else {
                    it
                }
            } else {
                it
            }
        }

    /**
     * Keeps the copy used for row math in step with the layout, so columns must be changed through
     * this setter.
     */
    override fun setNumColumns(numColumns: Int) {
        this.numColumns = numColumns
        super.setNumColumns(numColumns)
    }

}
