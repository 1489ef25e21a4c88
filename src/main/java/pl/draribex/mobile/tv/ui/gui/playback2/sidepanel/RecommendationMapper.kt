/*
 * Turns Vod items into side-panel rows one for one, keeping their order and parsing each 16:9
 * cover path into a Uri.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import android.net.Uri
import app.model.episode.Vod

internal object RecommendationMapper : (List<Vod>) -> List<PlaybackRecommendationUi> {
    override fun invoke(vods: List<Vod>): List<PlaybackRecommendationUi> {
        return vods
                .map { vod ->
                    PlaybackRecommendationUi(vod.id, vod.title, Uri.parse(vod.imageCover16x9Uri))
                }
    }
}
