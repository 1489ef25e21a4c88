/*
 * ContentItem for teasers that keeps lead both as its own field and as the base description, and
 * forwards localSubtitlePath.
 */
package app.content

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter

/**
 * The base class gets PaidProductInfo.empty(), MovieFilter.empty() and blank image fields apart
 * from itemImageUri.
 */
class TeaserItem(
    id: Int,
    type: CatalogItemType,
    payload: Any?,
    title: String,
    image: String,
    val lead: String,
    metaData: String,
    isLocked: Boolean,
    isTeaser: Boolean,
    tag: Any?,
    isWebViewRequired: Boolean,
    localSubtitlePath: String?
) : ContentItem(
    id, type, payload, title, image, "", 0, 0, false, emptyList<Any>(), null, null, lead,
    MovieFilter.empty(), PaidProductInfo.empty(), "", isTeaser, tag, isWebViewRequired, localSubtitlePath
)
