/*
 * Bundles what is needed to start one OTT playback into a single read-only value: the media item,
 * its playback type and player mode, plus optional ad, preview-stripe, live and DRM settings.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott

import android.net.Uri
import app.landatec.PlaybackAdConfig
import app.model.episode.MediaItem
import app.model.episode.PlaybackPreview.Stripe
import app.model.episode.PlaybackPreview.StripesConfig
import pl.draribex.mobile.domain.model.player.LiveStripeConfig
import pl.draribex.mobile.domain.model.player.PlayerConfig
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.domain.model.player.ProductPlayList

/**
 * Only product, videoType and playerMode must be passed; every other field defaults to zero, an
 * empty list or map, a default or empty config, or null, so hasVmapUri() is false unless vmapUri
 * is given.
 */
data class PlaybackDataModel(
    val product: MediaItem,
    val videoType: PlaybackType,
    val bookmarkStartTime: Int = 0,
    val config: PlayerConfig = PlayerConfig.default,
    val playList: ProductPlayList = ProductPlayList.empty,
    val previewStripeConfig: StripesConfig = StripesConfig.FACTORY.empty,
    val previewStripes: List<Stripe> = emptyList(),
    val liveStripeConfig: LiveStripeConfig? = null,
    val livePlaybackStartParams: PlaybackAdConfig? = null,
    val vmapUri: Uri? = null,
    val adSessionId: String? = null,
    val tcString: String? = null,
    val drmHeaders: Map<String, String> = emptyMap(),
    val playerMode: OttPlaybackMode
)
