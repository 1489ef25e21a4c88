/*
 * createBinding inflates an action button at the size its layout gives. bindItem hands the season
 * to the binding, applies it at once and sets the click. unbindItem removes the click before the
 * view is reused.
 */
package presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.databinding.ActionButtonBinding
import pl.galverex.androidtv.catalog.presenter.BasePresenter
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import ui.detail.SeasonUiModel

/**
 * Draws one season tab as a button (simple_season_item) and reports a click on it to the listener.
 * serialTitle is taken from the screen but not shown on the tab.
 */
class SeasonPresenter(
    private val listener: (SeasonUiModel?) -> Unit,
    private val serialTitle: String,
) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): ViewDataBinding =
        ActionButtonBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // Null is bound rather than skipped, so the button gets a null view model and a click
        // reports null; an item that is not a season makes the cast throw.
        val season = item as SeasonUiModel?
        (viewHolder.binding as ActionButtonBinding).setViewModel(season)
        viewHolder.binding.executePendingBindings()
        viewHolder.binding.root.setOnClickListener { listener(season) }
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        viewHolder.binding.root.setOnClickListener(null)
    }
}
