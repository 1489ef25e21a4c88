/*
 * Holds the live-progress time view between bind and unbind and passes it the span end minus
 * start, so calls made while unbound are ignored.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.view.View
import app.ids.ResourceIds
import pl.draribex.mobile.tv.ui.gui.playback2.controls.widget.LiveProgressTimeView

class LiveProgressTimeController {

    private var liveTimeView: LiveProgressTimeView? = null

    fun unbind() {
        liveTimeView = null
    }

    fun bind(view: View) {
        liveTimeView = view.findViewById(ResourceIds.liveProgressTimeView)
    }

    fun updateLiveTime(start: Long, end: Long) {
        val timeDifference = end - start
        liveTimeView?.setupLiveTimeView(timeDifference)
    }
}
