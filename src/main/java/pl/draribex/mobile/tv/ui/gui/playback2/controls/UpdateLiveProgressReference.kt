package pl.draribex.mobile.tv.ui.gui.playback2.controls

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to updateLiveTime on the given fragment; the name and signature strings
 * must match that method.
 */
private class UpdateLiveProgressReference(controls: PlaybackControlsFragment) :
        FunctionReference(0, controls, PlaybackControlsFragment::class.java, "updateLiveTime", "updateLiveTime()V", 0), (() -> Any?) {
    override fun invoke() {
        (receiver as PlaybackControlsFragment).updateLiveTime()
    }
}
