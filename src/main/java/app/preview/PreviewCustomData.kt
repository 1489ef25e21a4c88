/*
 * Holds optional presentation details attached to preview items and cards. These include
 * categories, genres, EPG times, season and episode counts, and channel and logo images.
 */
package app.preview

import app.menu.Category
import time.Timestamp

/**
 * Every property has a default, so callers set only what they have. Equality and hashing stay the
 * data-class defaults over all eighteen properties.
 */
data class PreviewCustomData(
    val mainCategory: Category = Category.empty,
    val tags: List<String> = emptyList(),
    val additionalCategories: List<String> = emptyList(),
    val genres: List<String> = emptyList(),
    val customLabel: String? = null,
    val year: Int? = null,
    val isHd: Boolean = false,
    val channelTitle: String? = null,
    val epgStartTime: Timestamp? = null,
    val epgEndTime: Timestamp? = null,
    val numberOfSeasons: Int? = null,
    val numberOfEpisodes: Int? = null,
    val serialTitle: String? = null,
    val isContinueWatchingSection: Boolean = false,
    val channelLogo: String? = null,
    val channelCover: String? = null,
    val logo1x1: String? = null,
    val logo3x4: String? = null
) {
    /**
     * The string lists all eighteen properties in declaration order under a fixed prefix that
     * differs from the class name. Adding a property means adding it here by hand too, or it will
     * be missing from the output.
     */
    override fun toString(): String =
        "KeshetPreviewCustomData(mainCategory=" + mainCategory + ", tags=" + tags +
            ", additionalCategories=" + additionalCategories + ", genres=" + genres +
            ", customLabel=" + customLabel + ", year=" + year + ", isHd=" + isHd +
            ", channelTitle=" + channelTitle + ", epgStartTime=" + epgStartTime +
            ", epgEndTime=" + epgEndTime + ", numberOfSeasons=" + numberOfSeasons +
            ", numberOfEpisodes=" + numberOfEpisodes + ", serialTitle=" + serialTitle +
            ", isContinueWatchingSection=" + isContinueWatchingSection + ", channelLogo=" + channelLogo +
            ", channelCover=" + channelCover + ", logo1x1=" + logo1x1 + ", logo3x4=" + logo3x4 + ")"
}
