/*
 * A function object bound to a PlaybackControlsFragment that forwards each OverlayState to that
 * fragment's updateLevelVisibility. The base FunctionReference receives arity 1, the receiver, the
 * owning class, the method name and its JVM descriptor.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import kotlin.jvm.internal.FunctionReference
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel

/**
 * Bound reference to updateLevelVisibility; the descriptor string must match its parameter type,
 * PlaybackViewModel.OverlayState.
 */
private class ProgressEventReference(controls: PlaybackControlsFragment) :
        FunctionReference(1, controls, PlaybackControlsFragment::class.java, "updateLevelVisibility",
                "updateLevelVisibility(Lpl/draribex/mobile/tv/ui/gui/playback2/PlaybackViewModel\$OverlayState;)V", 0), (PlaybackViewModel.OverlayState) -> Any? {
    override fun invoke(p1: PlaybackViewModel.OverlayState) {
        (receiver as PlaybackControlsFragment).updateLevelVisibility(p1)
    }
}
