/*
 * Builds description metadata for a content item, carrying over only its rating; the four other
 * arguments are constant.
 */
package app.details

import app.catalog.ContentItem
import pl.draribex.mobile.tv.ui.gui.details.description.DescriptionBubbleMetaData

object DescriptionMapper {
    fun map(model: ContentItem) =
        DescriptionBubbleMetaData(
            "",
            "",
            "",
            "",
            model.rating
        )
}
