/*
 * Connects a channel-zapping overlay interface to a ChannelZappingView looked up in a parent view.
 * bindItem has to run first, because it finds the view and wires the presenter into it. Until
 * then, or after destroy, every other call does nothing and the queries return false. show turns
 * channel schedules into EPG UI models and hands them to the view with the target position, while
 * destroy drops the view's adapter and forgets the view.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls.widget

import android.content.res.Resources
import android.view.KeyEvent
import android.view.View
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.tv.ui.gui.playback2.relateditemlist.RelatedItemAdapter
import app.ids.ResourceIds
import app.schedule.ChannelSchedule
import ui.detail.ChannelEpgUiModel

class ChannelZappingController : ChannelZappingOverlay {
    private var zappingView: ChannelZappingView? = null

    /**
     * Server time is read once per item. Selection follows isPlayable, locking is the inverse of
     * isNew, and favourite is always false.
     */
    private fun mapToItems(
        models: List<ChannelSchedule>,
        resources: Resources,
    ): List<ChannelEpgUiModel> {
        return models.map {
            ChannelEpgUiModel(
                resources = resources,
                channel = it.channel,
                programmeList = it.programmeList,
                now = ServerTime.getServerDateTime(),
                isSelected = it.isPlayable,
                isLocked = !it.isNew,
                isFavourite = false,
                isStarted = it.isLive,
            )
        }
    }

    override fun setVisibilityState(visibilityState: ChannelZappingView.VisibilityState) {
        zappingView?.setVisible(visibilityState)
    }

    override fun bindItem(presenter: RelatedItemAdapter, parentView: View) {
        // If the parent lacks the id, zappingView becomes null, so rebinding to such a parent
        // clears any earlier binding.
        zappingView =
            parentView.findViewById<ChannelZappingView?>(ResourceIds.channelZappingView)?.apply {
                setUp(presenter)
            }
    }

    override fun handleKey(event: KeyEvent): Boolean {
        // A missing view makes the key count as not handled.
        return zappingView?.handleKeyEvent(event) == true
    }

    override fun show(zappingModels: List<ChannelSchedule>, position: Int, resources: Resources) {
        zappingView?.showItems(mapToItems(zappingModels, resources), position)
    }

    override fun destroy() {
        zappingView?.apply {
            releaseAdapter()
            zappingView = null
        }
    }

    /**
     * A collapsed overlay counts as not visible, because collapsing sets the grid to INVISIBLE.
     */
    override fun isVisible(): Boolean {
        return zappingView?.isGridReady() == true
    }
}
