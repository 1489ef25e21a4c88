/*
 * Holds movie listing criteria; empty() gives no genres or countries, no year bounds, and both
 * subtitle and dubbing flags false.
 */
package app.filters

/** Filter criteria for movie listings. */
class MovieFilter(
    val genres: List<String>,
    val countries: List<String>,
    val minYear: Int?,
    val maxYear: Int?,
    private val hasSubtitles: Boolean,
    private val hasDubbing: Boolean,
) {
    companion object {
        fun empty() = MovieFilter(
            emptyList(), emptyList(), null, null,
            hasSubtitles = false, hasDubbing = false,
        )
    }
}
