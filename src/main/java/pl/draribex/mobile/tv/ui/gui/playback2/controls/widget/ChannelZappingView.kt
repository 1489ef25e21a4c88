/*
 * Channel-zapping strip that inflates its layout, holds a grid section and an object adapter, and
 * moves between three display states. setUp must come before showItems, because showItems only
 * fills an existing adapter. The shown position is remembered so that expanding the grid later
 * selects it again. Key events routed here toggle between collapsed and expanded, and when the
 * visible grid has focus, channel up and down move the selection by one. GONE is entered and left
 * only through setVisible, not by toggling.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import logging.Logger
import pl.draribex.mobile.tv.ui.gui.core.GridSectionView
import pl.draribex.mobile.tv.ui.gui.playback2.relateditemlist.RelatedItemAdapter
import pl.draribex.mobile.tv.utils.isNotEmpty
import androidx.core.view.isVisible
import app.ids.LayoutIds
import app.ids.ResourceIds
import ui.detail.ChannelEpgUiModel

class ChannelZappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * COLLAPSED keeps the grid's layout space but hides it, EXPANDED shows and focuses it, and
     * GONE removes it from layout.
     */
    enum class VisibilityState {
        VISIBLE_COLLAPSED,
        VISIBLE_EXPANDED,
        GONE
    }

    private var gridSection: GridSectionView? = null
    private var adapter: ArrayObjectAdapter? = null

    private var visibilityState: VisibilityState = VisibilityState.GONE
    /**
     * -1 means no position has been shown yet, and setVisible then skips reselection.
     */
    private var pendingPosition: Int = -1

    init {
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.channelZapping, this)

        gridSection = root.findViewById(ResourceIds.channelZappingGrid)
    }

    /**
     * Flips only between the two visible states. From GONE it re-applies GONE through setVisible.
     */
    private fun toggleVisibility() {
        visibilityState = when (visibilityState) {
            VisibilityState.VISIBLE_COLLAPSED -> VisibilityState.VISIBLE_EXPANDED
            VisibilityState.VISIBLE_EXPANDED -> VisibilityState.VISIBLE_COLLAPSED
            VisibilityState.GONE -> visibilityState
        }

        setVisible(visibilityState)
    }

    fun releaseAdapter() {
        adapter = null
    }

    /**
     * The checks run in order and several can act on one event, so a key can change the state and
     * still be reported as unhandled.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        val isKeyRight = event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        val isKeyUp = event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        val isKeyDown = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN

        // Toggling on right does not consume the event, and the method still returns false at the
        // end.
        if (gridSection!!.hasFocus() && isKeyRight) {
            toggleVisibility()
        }

        // With the grid focused, up and down are reported as unhandled before any channel-key
        // logic runs.
        if (gridSection!!.hasFocus() && isKeyUp) {
            return false
        }

        if (gridSection!!.hasFocus() && isKeyDown) {
            return false
        }

        // Example: the grid is collapsed and unfocused with items loaded, and CHANNEL_DOWN expands
        // it here. The selection move below happens only if the grid is then visible and focused.
        if (adapter != null && adapter!!.isNotEmpty() && (event.keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || event.keyCode == KeyEvent.KEYCODE_CHANNEL_UP)) {
            if (!gridSection!!.hasFocus()) {
                toggleVisibility()
            }
        }

        // Here isVisible means View.VISIBLE, so back collapses only an expanded grid, and the
        // event is still returned as unhandled.
        if (adapter != null && adapter!!.isNotEmpty() && gridSection!!.isVisible) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                toggleVisibility()
            }
        }

        // Channel down moves to the next item, channel up to the previous one
        if (event.keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN && gridSection!!.isVisible && gridSection!!.hasFocus()) {
            gridSection!!.setSelectedPosition(gridSection!!.selectedPosition + 1)
            return true
        }


        if (event.keyCode == KeyEvent.KEYCODE_CHANNEL_UP && gridSection!!.isVisible && gridSection!!.hasFocus()) {
            gridSection!!.setSelectedPosition(gridSection!!.selectedPosition - 1)
            return true
        }

        return false
    }

    /**
     * True only in the expanded state. It requires the grid to have been found in the inflated
     * layout.
     */
    fun isGridReady(): Boolean {
        return gridSection!!.isVisible
    }

    /**
     * The view cache is sized to the item count. Items are diffed into the adapter and are dropped
     * if setUp has not run or releaseAdapter cleared it. The position is applied now and also kept
     * for the next expand.
     */
    fun showItems(items: List<ChannelEpgUiModel>, position: Int) {
        gridSection?.setItemViewCacheSize(items.size)
        adapter?.setItems(items, ChannelEpgUiModel.getDiffCallback())


        Logger.log("Scrolling to position: $position")
        gridSection?.setSelectedPosition(position)
        pendingPosition = position
    }

    /**
     * Replaces any earlier adapter. The presenter renders each item through the bridge adapter set
     * on the grid.
     */
    fun setUp(presenter: RelatedItemAdapter) {
        val objectAdapter = ArrayObjectAdapter(presenter)
        adapter = objectAdapter
        gridSection?.setAdapter(ItemBridgeAdapter(objectAdapter))
    }

    fun setVisible(visibilityState: VisibilityState) {
        when (visibilityState) {
            VisibilityState.VISIBLE_COLLAPSED -> {
                gridSection?.visibility = View.INVISIBLE
            }
            VisibilityState.VISIBLE_EXPANDED -> {
                gridSection?.apply {
                    // Selects the last shown position again before making the grid visible and
                    // requesting focus.
                    if (pendingPosition != -1) {
                        setSelectedPosition(pendingPosition)
                    }
                    visibility = View.VISIBLE
                    requestFocus()
                }
            }
            VisibilityState.GONE -> {
                gridSection?.visibility = View.GONE
            }
        }

        // Recorded after the view change, so toggleVisibility flips from the state that was
        // actually applied.
        this.visibilityState = visibilityState
    }


}
