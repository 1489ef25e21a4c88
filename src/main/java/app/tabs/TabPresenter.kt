/*
 * Presents ButtonViewModel tabs as focusable buttons and tracks one selected tab id in an
 * ObservableInt that every bound tab shares. Focus changes notify the listener and, when
 * autoSelect is on, also try to select the tab. Clicks always try to select. A selection holds
 * only when the id differs from the current one (unless requireChange is false) and the listener's
 * canSelect returns true.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import app.binding2.ButtonBaseBinding
import buttons.ButtonViewModel
import pl.galverex.androidtv.catalog.presenter.BindingViewHolder
import pl.galverex.androidtv.catalog.presenter.ItemPresenter

class TabPresenter(
    private var listener: TabSelectionListener? = null,
    private var autoSelect: Boolean = false,
    private var requireChange: Boolean = true
) : ItemPresenter<ButtonViewModel, ButtonBaseBinding>() {

    /**
     * -1 stands for no selection, so findSelectedTab finds nothing until a selection succeeds,
     * unless some tab has id -1.
     */
    private val selectedTabId = ObservableInt(-1)

    override fun createBinding(parent: ViewGroup?): ButtonBaseBinding {
        return ButtonBaseBinding.inflate(LayoutInflater.from(parent?.context))
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ButtonBaseBinding>, tab: ButtonViewModel?) {
        if (tab == null) return
        // Passes the shared selected id to the tab on every bind.
        tab.bindSelection(selectedTabId)
        viewHolder.binding.viewModel = tab
        viewHolder.binding.root.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                listener?.onTabFocused(tab)
            } else {
                listener?.onTabUnfocused(tab)
            }
            if (autoSelect && hasFocus) {
                trySelect(tab)
            }
            // Marks the root view as selected only while it holds focus, separately from
            // selectedTabId.
            view.isSelected = hasFocus
        }
        viewHolder.binding.root.setOnClickListener {
            trySelect(tab)
        }
    }

    private fun trySelect(tab: ButtonViewModel?) {
        if (tab == null) return
        if (isChanged(requireChange, selectedTabId.get(), tab.id)) {
            // A null listener gives null rather than true, so without a listener no tab is ever
            // selected.
            if (listener?.canSelect(tab) == true) {
                selectedTabId.set(tab.id)
            }
        }
    }

    private fun isChanged(
        requireChange: Boolean,
        selectedId: Int,
        tabId: Int
    ) = (!requireChange || (selectedId != tabId))

    fun setListener(listener: TabSelectionListener?) {
        this.listener = listener
    }

    fun setAutoSelect(autoSelect: Boolean) {
        this.autoSelect = autoSelect
    }

    fun getSelectedTabId(): ObservableInt {
        return selectedTabId
    }

    fun findSelectedTab(tabList: List<ButtonViewModel>): ButtonViewModel? {
        return tabList.find { it.id == selectedTabId.get() }
    }

    interface TabSelectionListener {
        fun canSelect(tab: ButtonViewModel): Boolean
        fun onTabFocused(tab: ButtonViewModel)
        fun onTabUnfocused(tab: ButtonViewModel)
    }
}
