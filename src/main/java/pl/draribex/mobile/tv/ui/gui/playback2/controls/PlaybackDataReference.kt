package pl.draribex.mobile.tv.ui.gui.playback2.controls

import kotlin.jvm.internal.FunctionReference
import pl.draribex.mobile.tv.ui.gui.playback2.ott.PlaybackDataModel

/**
 * Bound reference to applyPlaybackData; null data is passed straight through to the fragment.
 */
private class PlaybackDataReference(controls: PlaybackControlsFragment) :
        FunctionReference(1, controls, PlaybackControlsFragment::class.java, "applyPlaybackData",
                "applyPlaybackData(Lpl/draribex/mobile/tv/ui/gui/playback2/ott/PlaybackDataModel;)V", 0), (PlaybackDataModel?) -> Any? {
    override fun invoke(p1: PlaybackDataModel?) {
        (receiver as PlaybackControlsFragment).applyPlaybackData(p1)
    }
}
