/*
 * Extends Section with cover image, title image, autoplay and duration data. The shared values go
 * up to the Section constructor, and this class keeps private copies of several of them. Equals,
 * hashCode and toString are written by hand over both the inherited and the added values, so
 * instances compare by content.
 */
package app.catalog2

import time.Timestamp

/**
 * Parameters without val, such as id, title and items, live only in Section and are read back
 * through its members. The private vals repeat values that Section also receives, so this class
 * can compare them itself.
 */
class Section2 (
    id: Int,
    title: String,
    since: Timestamp,
    till: Timestamp,
    override val serialTitle: String?,
    items: List<*>,
    layoutType: Section.LayoutType,
    private val urlApp: String,
    private val contentType: Section.ContentType,
    private val showTitle: Boolean,
    private val slug: String,
    private val hasMoreItems: Boolean = false,
    private val hasSortChanged: Boolean = false,
    val verticalCoverImage: String,
    val isShowTileTitle: Boolean,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    val duration: Int?
) : Section(id, title, since, till, items, layoutType, urlApp, contentType, showTitle, slug, hasMoreItems, hasSortChanged, isShowTileTitle) {


    /**
     * Requires other to be a Section2, so a plain Section is never equal to one here. It then
     * checks eighteen values in turn and returns false at the first mismatch. Nullable fields such
     * as serialTitle and duration count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section2) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (since != other.since) return false
        if (till != other.till) return false
        if (serialTitle != other.serialTitle) return false
        if (items != other.items) return false
        if (layoutType != other.layoutType) return false
        if (urlApp != other.urlApp) return false
        if (contentType != other.contentType) return false
        if (showTitle != other.showTitle) return false
        if (slug != other.slug) return false
        if (hasMoreItems != other.hasMoreItems) return false
        if (hasSortChanged != other.hasSortChanged) return false
        if (verticalCoverImage != other.verticalCoverImage) return false
        if (isShowTileTitle != other.isShowTileTitle) return false
        if (titleImageUri != other.titleImageUri) return false
        if (isAutoplay != other.isAutoplay) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * Uses the same eighteen values as equals, so equal instances hash equal. Each step multiplies
     * the result by 31 and adds the next hash. Null fields and false flags add 0 and true flags
     * add 1. For id 3, the second step gives 93 plus the title's hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + since.hashCode()
        result = 31 * result + till.hashCode()
        result = 31 * result + (serialTitle?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + layoutType.hashCode()
        result = 31 * result + urlApp.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (if (showTitle) 1 else 0)
        result = 31 * result + slug.hashCode()
        result = 31 * result + (if (hasMoreItems) 1 else 0)
        result = 31 * result + (if (hasSortChanged) 1 else 0)
        result = 31 * result + verticalCoverImage.hashCode()
        result = 31 * result + (if (isShowTileTitle) 1 else 0)
        result = 31 * result + (titleImageUri?.hashCode() ?: 0)
        result = 31 * result + (if (isAutoplay) 1 else 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every value that equals compares, under the Section prefix.
     */
    override fun toString(): String {
        return "Section(id=$id, title=$title, since=$since, till=$till, serialTitle=$serialTitle," +
                " items=$items, layoutType=$layoutType, urlApp=$urlApp, contentType=$contentType, " +
                "showTitle=$showTitle, slug=$slug, hasMoreItems=$hasMoreItems, hasSortChanged=$hasSortChanged, " +
                "verticalCoverImage=$verticalCoverImage, showTileTitle=$isShowTileTitle, " +
                "titleImageUri=$titleImageUri, isAutoplay=$isAutoplay, duration=$duration)"
    }


}
