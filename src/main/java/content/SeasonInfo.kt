package content

/** Where an episode stands in its serial: its season number and its episode number there. */
data class SeasonInfo(val seasonNo: Int, val episodeNo: Int)
