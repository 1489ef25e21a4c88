/*
 * Describes one catalog section as an immutable value: its display settings, images, layout,
 * content and section kinds, and the items it holds. Equality, hashing and the text form are
 * written by hand over all sixteen constructor properties, so two sections built from equal inputs
 * compare equal and hash alike. Nested enums turn incoming strings into kinds through fromValue
 * lookups, which fall back to a default instead of throwing.
 */
package app.catalog2

class CatalogSection (
    val id: Int,
    val title: String,
    val description: String,
    val bigBgImage: String,
    val layoutType: LayoutType,
    val contentType: ContentType,
    val type: SectionType,
    val tilesAspect: String,
    val isShowTitle: Boolean,
    val slug: String,
    val items: List<*>,
    val mainCategory: MainCategory?,
    val image16x9: String,
    val image3x4: String,
    val isShowTileTitle: Boolean,
    val videoPreviewType: VideoPreviewType,
) {

    /**
     * True only when the content kind is the subscriber's favourites. It is derived from
     * contentType on each read, so it always matches that value.
     */
    val isSubscriberFavourite: Boolean
        get() = contentType == ContentType.SUBSCRIBER_FAVOURITE

    val isSubscriberWatched: Boolean
        get() = contentType == ContentType.SUBSCRIBER_WATCHED


    /**
     * Compares every constructor property in declaration order and returns false at the first
     * difference. items uses List equality, element by element. mainCategory uses MainCategory's
     * equals, which that class does not override, so two sections whose categories are separate
     * instances with the same id are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogSection) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (bigBgImage != other.bigBgImage) return false
        if (layoutType != other.layoutType) return false
        if (contentType != other.contentType) return false
        if (type != other.type) return false
        if (tilesAspect != other.tilesAspect) return false
        if (isShowTitle != other.isShowTitle) return false
        if (slug != other.slug) return false
        if (items != other.items) return false
        if (mainCategory != other.mainCategory) return false
        if (image16x9 != other.image16x9) return false
        if (image3x4 != other.image3x4) return false
        if (isShowTileTitle != other.isShowTileTitle) return false
        if (videoPreviewType != other.videoPreviewType) return false

        return true
    }

    /**
     * Folds the same sixteen properties as equals with the multiplier 31, so equal sections hash
     * equal. Booleans add 1 or 0, and a null mainCategory adds 0. For id 5, the second step gives
     * 31 * 5 + title.hashCode(), that is 155 plus the title's hash. Int overflow wraps without
     * error.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + bigBgImage.hashCode()
        result = 31 * result + layoutType.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + tilesAspect.hashCode()
        result = 31 * result + (if (isShowTitle) 1 else 0)
        result = 31 * result + slug.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (mainCategory?.hashCode() ?: 0)
        result = 31 * result + image16x9.hashCode()
        result = 31 * result + image3x4.hashCode()
        result = 31 * result + (if (isShowTileTitle) 1 else 0)
        result = 31 * result + videoPreviewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogSection(id=$id, title=$title, description=$description, bigBgImage=$bigBgImage, " +
                "layoutType=$layoutType, contentType=$contentType, type=$type, tilesAspect=$tilesAspect, " +
                "showTitle=$isShowTitle, slug=$slug, items=$items, mainCategory=$mainCategory, " +
                "image16x9=$image16x9, image3x4=$image3x4, showTileTitle=$isShowTileTitle, videoPreviewType=$videoPreviewType)"
    }



    /**
     * Only id is public. With no equals override, two instances compare by identity, not by their
     * values.
     */
    class MainCategory(
        val id: Int,
        private val name: String,
        private val slug: String,
        private val type: String,
    ) { }



    enum class LayoutType {
        BANNER,

        BILLBOARD,

        BUNDLES,

        COLLECTION,

        EPG,

        GRID,

        ONE_LINE, // default is OneLine

        ONE_LINE_TOP,

        TWO_LINES,

        TWO_LINES_WITH_ADVERT,

        TWO_LINES_WITH_LOGO,

        ONE_LINE_SMALL_CIRCLE,

        ONE_LINE_LARGE_CIRCLE;


        companion object {
            /**
             * Matches the constant name exactly and case-sensitively and never throws. "GRID"
             * gives GRID, while "grid" or an unknown name gives ONE_LINE.
             */
            fun fromValue (type: String) : LayoutType {
                return entries.firstOrNull{ it.name == type } ?: ONE_LINE
            }
        }
    }



    enum class SectionType {
        BANNER,

        BUNDLE,

        CATCH_UP,

        EPISODE,

        LIVE,

        PROGRAMME,

        N_PVR,

        DOWNLOAD,

        SEASON,

        SECTION,

        SERIAL,

        SPECIAL,

        TIMESHIFT,

        VOD,

        MAX_BITRATE,

        NOT_KNOWN;


        companion object {
            /**
             * Uses the same exact-name lookup as LayoutType.fromValue. "VOD" gives VOD, while
             * "vod" or an unlisted name gives NOT_KNOWN.
             */
            fun fromValue (type: String) : SectionType {
                return entries.firstOrNull { it.name == type } ?: NOT_KNOWN
            }
        }
    }





    enum class ContentType {
        ALGORITHMIC,

        CATALOG,

        RECOMMENDATION,

        STATIC,

        SUBSCRIBER_FAVOURITE,

        SUBSCRIBER_RECORDING,

        SUBSCRIBER_WATCHED,

        NOT_KNOWN;


        companion object {
            /**
             * Uses an exact-name lookup. An unmatched string becomes NOT_KNOWN, which neither
             * isSubscriberFavourite nor isSubscriberWatched accepts.
             */
            fun fromValue (type: String) : ContentType {
                return entries.firstOrNull { it.name == type } ?: NOT_KNOWN
            }
        }
    }




    /**
     * Unlike the other nested enums, it has no fromValue string lookup.
     */
    enum class VideoPreviewType {
        NONE,

        TRAILER,

        MAIN_VIDEO;
    }


}
