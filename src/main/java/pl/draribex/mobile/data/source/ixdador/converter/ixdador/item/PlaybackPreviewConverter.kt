/*
 * Converts the preview document of a playable item into a PlaybackPreview with thumbnail stripes
 * and an optional video preview URL.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.model.episode.PlaybackPreview
import app.util2.UrlUtils
import java.net.URI
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview.PlaybackPreviewPojo

/**
 * Maps the preview document of a playable item; stripe paths are read relative to the URL the document came
 * from, and stripes without a path are dropped.
 */
object PlaybackPreviewConverter {
    fun pojoToDomain(pojoModel: PlaybackPreviewPojo, previewUrl: String): PlaybackPreview {
        val config = pojoModel.stripes?.config
        val stripes = pojoModel.stripes?.data.orEmpty()
            .filter { it.path != null }
            .map { PlaybackPreview.Stripe(it.dts.orEmpty(), URI(UrlUtils.normalizeUrl(previewUrl)).resolve(UrlUtils.normalizeUrl(it.path!!)).toString()) }
        // An absent stripe config gives a 0 by 0 size, and an absent video preview gives null.
        return PlaybackPreview(
            PlaybackPreview.StripesConfig(config?.width ?: 0, config?.height ?: 0),
            stripes,
            pojoModel.videoPreview?.url?.let { UrlUtils.normalizeUrl(it) }
        )
    }
}
