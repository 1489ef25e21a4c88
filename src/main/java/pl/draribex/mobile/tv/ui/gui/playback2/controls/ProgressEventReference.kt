package pl.draribex.mobile.tv.ui.gui.playback2.controls

import kotlin.jvm.internal.FunctionReference
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel

/**
 * Bound reference to handleProgressEvent; the descriptor string must match its parameter type,
 * PlaybackViewModel.ProgressEvent.
 */
private class ProgressEventReference(controls: PlaybackControlsFragment) :
        FunctionReference(1, controls, PlaybackControlsFragment::class.java, "handleProgressEvent",
                "handleProgressEvent(Lpl/draribex/mobile/tv/ui/gui/playback2/PlaybackViewModel\$ProgressEvent;)V", 0), (PlaybackViewModel.ProgressEvent) -> Unit {
    override fun invoke(p1: PlaybackViewModel.ProgressEvent) {
        (receiver as PlaybackControlsFragment).handleProgressEvent(p1)
    }
}
