package app.vod

import app.catalog.content.VodContentItem

/**
 * Child [VodContentItem]s of a folder ([vods]) together with their position values [offset] and [total].
 */
class VodGroup(
    val offset: Int,
    val total: Int,
    val vods: List<VodContentItem>,
)
