package metadata

/**
 * The metadata line of a hero or preview: every field is optional and a missing one is left out of
 * the line; an episode is shown only together with its season.
 */
data class MetaDataItem(
    val rating: Int? = null,
    val genres: List<String>? = null,
    val year: Int? = null,
    val seasonsCount: Int? = null,
    val label: String? = null,
    val episode: Int? = null,
    val season: Int? = null
)
