/*
 * All buttons of a row share one ObservableInt selected id. Each button's callback works out its
 * own isSelected whenever that id changes, so selecting one id updates every bound button at once.
 * isSelected stays false until bindSelection is called.
 */
package buttons

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.leanback.widget.DiffCallback

/**
 * One tab or button of a row: its id, its label and the data the screen attached to it.
 */
open class ButtonViewModel(val id: Int, val text: String, val data: Any? = null) {

    /** True while the row's selected id is this button's id. */
    val isSelected = ObservableBoolean(false)

    /**
     * Null until bindSelection runs; kept so that a rebind can unregister the callback.
     */
    private var selectedId: ObservableInt? = null

    private val selectionCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Setting the shared id to 3 makes button 3 true and every other bound button false.
            isSelected.set(selectedId?.get() == id)
        }
    }

    /** Follows the row's shared selected id; a rebound button stops following the old one. */
    fun bindSelection(selectedTabId: ObservableInt) {
        selectedId?.removeOnPropertyChangedCallback(selectionCallback)
        selectedId = selectedTabId
        selectedTabId.addOnPropertyChangedCallback(selectionCallback)
        // Sets the state now, because the callback fires only on later changes.
        isSelected.set(selectedTabId.get() == id)
    }

    companion object {
        fun createDiffCallback(): DiffCallback<ButtonViewModel> = object : DiffCallback<ButtonViewModel>() {
            // Items match by id only, so a new text or new data under the same id counts as an
            // update, not a new item.
            override fun areItemsTheSame(oldItem: ButtonViewModel, newItem: ButtonViewModel) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ButtonViewModel, newItem: ButtonViewModel) =
                oldItem.text == newItem.text && oldItem.data == newItem.data
        }
    }
}
