/*
 * Binds PlaybackRecommendationUi rows into side-panel item views and forwards clicks on a bound
 * row to the callback given at construction.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SidePanelItemBinding
import logging.Logger
import pl.draribex.mobile.tv.ui.BaseLeanbackPresenter
import pl.draribex.mobile.tv.ui.DataBoundLeanbackViewHolder

class RecommendationsPresenter(
        private val onItemClickListener: (item: PlaybackRecommendationUi) -> Unit,
) : BaseLeanbackPresenter() {

    override fun bindViewHolder(viewHolder: DataBoundLeanbackViewHolder, model: Any?) {
        // A null model is still bound to the view, but its click listener then does nothing.
        val item = model as PlaybackRecommendationUi?
        Logger.debug("onBindViewHolder $item")

        (viewHolder.binding as SidePanelItemBinding).setItem(item)

        (viewHolder.binding as SidePanelItemBinding).root.setOnClickListener {
            if (item != null) {
                onItemClickListener(item)
            }
        }
    }

    /**
     * Drops any earlier click listener before the base setup runs; bindViewHolder installs the
     * current one.
     */
    override fun initViewHolder(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as SidePanelItemBinding).root.setOnClickListener(null)

        super.initViewHolder(viewHolder)
    }

    /**
     * Inflated without attaching to the parent, since the grid adds the item view itself.
     */
    override fun createBinding(group: ViewGroup?): SidePanelItemBinding {
        return SidePanelItemBinding.inflate(LayoutInflater.from(group?.context), group, false)
    }
}
