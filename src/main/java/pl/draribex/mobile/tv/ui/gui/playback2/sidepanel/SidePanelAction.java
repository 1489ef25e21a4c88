/*
 * Side panel actions, each tied to an integer label resource id.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel;

import app.ids.ResourceIds2;

public enum SidePanelAction {
    ADD_RECORDING(ResourceIds2.addRecording),
    ADD_REMINDER(ResourceIds2.addReminder),
    JOIN_BROADCAST(ResourceIds2.joinBroadcast);

    /**
     * The resource id supplied by each constant.
     */
    private final int label;

    SidePanelAction(int label) {
        this.label = label;
    }
}
