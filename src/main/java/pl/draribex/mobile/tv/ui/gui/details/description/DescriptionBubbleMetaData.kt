/*
 * Holds preformatted text for the description bubble, plus a numeric rating.
 */
package pl.draribex.mobile.tv.ui.gui.details.description

data class DescriptionBubbleMetaData(
    val duration: String,
    val year: String,
    val genres: String,
    val countries: String,
    val rating: Int
)
