package app.landatec

import app.model.episode.Vod
import pl.draribex.mobile.domain.model.player.AdBreak

/**
 * What a live programme carries besides its EPG entry: its recommendations and its DAI ad breaks,
 * each null when empty.
 */
data class ProgrammeAdditionalData(
    val recommendations: List<Vod>?,
    val adBreaks: List<AdBreak>?,
)
