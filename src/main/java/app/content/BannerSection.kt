/*
 * A banner row section. isEmpty depends only on items, so a titled row with no banners still
 * counts as empty. isAutoplayEnabled is nullable, so it can be unset as well as true or false.
 */
package app.content

import app.catalog.models.PreviewType

/**
 * A row of banners; like the other lists, id and position are readable by all but writable only
 * inside this class.
 */
class BannerSection(
    id: Int,
    position: Int,
    val title: String?,
    val items: List<*>,
    private val isAutoplayEnabled: Boolean?,
    val previewType: PreviewType
) : Section {
    var id: Int = id
        private set
    var position: Int = position
        private set

    /**
     * Empty exactly when items has no entries.
     */
    override fun isEmpty(): Boolean = items.isEmpty()
}
