/*
 * Bundles what is needed to start playing one media item: the bookmark position, player
 * configuration, playlist, source URI, live and programme data, ads, DRM headers and preview
 * stripes. Only bookmarkStartTime, product, videoSessionId and drmHeaders have to be passed, and
 * every other field falls back to null, an empty value or PlayerConfig.default.
 */
package pl.draribex.mobile.domain.model.player

import app.landatec.PlaybackAdConfig
import live.LiveWithProgrammeList
import app.model.episode.MediaItem
import app.model.episode.PlaybackPreview
import app.model.episode.Programme2

/**
 * Nothing here checks that the live fields (liveWithProgrammeList, liveStartTime,
 * liveStripeConfig) agree with each other or with product.
 */
data class PlaybackStartParams(
    val bookmarkStartTime: Int,
    val product: MediaItem,
    val config: PlayerConfig = PlayerConfig.default,
    val playList: ProductPlayList = ProductPlayList.empty,
    val mediaSourceUri: String = "",
    val maxTimeShift: Long? = null,
    val liveWithProgrammeList: LiveWithProgrammeList? = null,
    val currentProgramme: Programme2? = null,
    val recommendations: List<Hit>? = null,
    val liveStartTime: Long? = null,
    val videoSessionId: String,
    val liveStartParams: PlaybackAdConfig? = null,
    val drmHeaders: Map<String, String>,
    val previewStripeConfig: PlaybackPreview.StripesConfig = PlaybackPreview.StripesConfig.empty,
    val previewStripes: List<PlaybackPreview.Stripe> = emptyList(),
    val liveStripeConfig: LiveStripeConfig? = null,
)
