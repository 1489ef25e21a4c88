/*
 * Episode data that EpisodeDescriptionBinder turns into a title plus an episode-in-season line.
 */
package ui.detail

data class EpisodeDescriptionUiModel(
    val episodeTitle: String,
    val seriesTitle: String?,
    val episodeNo: Int,
    val seasonNo: Int
)
