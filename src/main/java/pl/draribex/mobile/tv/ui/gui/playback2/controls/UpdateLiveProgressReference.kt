package pl.draribex.mobile.tv.ui.gui.playback2.controls

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to updateLiveProgressView on the given fragment; the name and signature strings
 * must match that method.
 */
private class UpdateLiveProgressReference(controls: PlaybackControlsFragment) :
        FunctionReference(0, controls, PlaybackControlsFragment::class.java, "updateLiveProgressView", "updateLiveProgressView()V", 0), (() -> Unit) {
    override fun invoke() {
        (receiver as PlaybackControlsFragment).updateLiveProgressView()
    }
}
