/*
 * Shows a modal single-choice list and reports one pick; the object keeps no state, and each show
 * call builds a new dialog.
 */
package cl

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.catalog.util.AbstractSortingType
import catalog.section.GridItemSpec
import catalog.section.TabbedGridSection

/**
 * Lets the user pick, from the sortings the screen offers, how a tabbed grid section is sorted.
 * The section's current sorting is shown checked; a pick closes the dialog and goes to the listener.
 */
object SortingDialog {

    fun interface Listener {
        fun onSortingSelected(sorting: AbstractSortingType, item: TabbedGridSection, spec: GridItemSpec?)
    }

    fun show(
        activity: FragmentActivity,
        item: TabbedGridSection,
        spec: GridItemSpec?,
        sortingTypes: List<AbstractSortingType>,
        listener: Listener,
    ) {
        // Titles keep the order of sortingTypes, so a picked index maps straight back; indexOf
        // gives -1 when the current sorting is not offered, and then no row starts checked.
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(sortingTypes.map { it.title }.toTypedArray(), sortingTypes.indexOf(item.sorting)) { dialog, which ->
                dialog.dismiss()
                listener.onSortingSelected(sortingTypes[which], item, spec)
            }
            .show()
    }
}
