/*
 * A bundle product: a Product whose type is always BUNDLE and which also implements ContentItem2,
 * so isOnDemand works from its payable window. Most constructor values are private and reach
 * callers only through the getters here, several of which map to differently named fields. equals,
 * hashCode and toString all cover the full set of constructor values in constructor order, so all
 * three must be changed together whenever a field is added.
 */
package app.catalog2

import app.catalog.ContentItem2
import app.catalog.Product
import app.catalog.Product.ProductType
import model.PaymentSchedule
import time.Timestamp

/**
 * Several overrides return fields whose names differ from the getter, so check each mapping before
 * renaming or reusing either side.
 */
class Bundle(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    private val image3x4Uri: String,
    private val imageArt16x9Uri: String,
    private val imageCover16x9Uri: String,
    private val description: String,
    private val items: List<*>?,
    private val layoutType: CatalogSection.LayoutType,
    private val contentType: CatalogSection.ContentType,
    private val catalogType: CatalogSection.SectionType,
    private val tilesAspect: String?,
    private val hasTrailer: Boolean,
    private val slug: String?,
    private val image16x9: String?,
    private val image4x3: String?,
    private val rank: Int?,

    private val showTileTitle: Boolean?,
    private val titleImageUri: String?,
    private val isAutoplay: Boolean,
    override val duration: Int?
) : Product(), ContentItem2 {


    /**
     * Every Bundle reports payable, whatever payableSince, payableTill or paymentSchedules hold.
     */
    fun isPayable(): Boolean {
        return true
    }

    fun hasTrailer(): Boolean {
        return hasTrailer
    }


    fun isLoginRequired(): Boolean {
        // Returns the same value as the ContentItem2 loginRequired property, under a Java-style
        // name.
        return loginRequired
    }

    /**
     * getNumber returns duration; rank is stored but only takes part in equality, hashing and
     * toString.
     */
    override val number: Int?
        get() = duration

    /**
     * getDescription2 returns serialTitle, which is null when there is none.
     */
    fun getDescription2(): String? {
        return serialTitle
    }


    /**
     * getSubtitle returns titleImageUri, so callers receive an image URI, or null, as the
     * subtitle.
     */
    override val subtitle: String?
        get() = titleImageUri

    /**
     * isFavorite reports the isAutoplay flag.
     */
    override val isFavorite: Boolean
        get() = isAutoplay

    /**
     * Returns the stored list reference itself, which may be null. Its elements are untyped, so
     * callers must check each element's type before using it.
     */
    fun getItems(): List<*>? {
        return items
    }

    /**
     * Null when no value was given, so callers must choose a default rather than read null as
     * false.
     */
    fun getShowTileTitle(): Boolean? {
        return showTileTitle
    }


    /**
     * getThumbnail returns the since timestamp, not an image.
     */
    fun getThumbnail(): Timestamp? {
        return since
    }

    /**
     * Unlike getDescription2, this returns the description field itself and is never null.
     */
    fun getDescription(): String {
        return description
    }

    /**
     * Of the private image fields, only this one has a getter. image3x4Uri, imageCover16x9Uri,
     * image16x9 and image4x3 are read only by equals, hashCode and toString.
     */
    fun getImageArt16x9Uri(): String {
        return imageArt16x9Uri
    }



    /**
     * Fixed to BUNDLE on every read, whatever content or section types the bundle holds.
     */
    override val type: ProductType
        get() = ProductType.BUNDLE

    /**
     * Compares all 27 constructor values, so two bundles that differ in any one of them, even a
     * single image URI, are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The is check also accepts instances of subclasses, should there be any.
        if (other !is Bundle) return false

        // id is checked first, so bundles with different ids return false without comparing
        // anything else.
        if (id != other.id) return false
        if (title != other.title) return false
        if (since != other.since) return false
        if (till != other.till) return false
        if (serialTitle != other.serialTitle) return false
        if (payableSince != other.payableSince) return false
        if (payableTill != other.payableTill) return false
        if (paymentSchedules != other.paymentSchedules) return false
        if (loginRequired != other.loginRequired) return false
        // Image strings compare as plain text, so two URLs for the same image that differ in any
        // character make the bundles unequal.
        if (image3x4Uri != other.image3x4Uri) return false
        if (imageArt16x9Uri != other.imageArt16x9Uri) return false
        if (imageCover16x9Uri != other.imageCover16x9Uri) return false
        if (description != other.description) return false
        // items and paymentSchedules are compared with List equals, which checks elements in
        // order, so the same items in another order make the bundles unequal.
        if (items != other.items) return false
        if (layoutType != other.layoutType) return false
        if (contentType != other.contentType) return false
        if (catalogType != other.catalogType) return false
        if (tilesAspect != other.tilesAspect) return false
        if (hasTrailer != other.hasTrailer) return false
        if (slug != other.slug) return false
        if (image16x9 != other.image16x9) return false
        if (image4x3 != other.image4x3) return false
        // rank is compared even though number does not read it, so two bundles that differ only in
        // rank are unequal yet report the same number.
        if (rank != other.rank) return false
        // showTileTitle is a nullable Boolean, so null, false and true are three distinct values
        // in this comparison.
        if (showTileTitle != other.showTileTitle) return false
        if (titleImageUri != other.titleImageUri) return false
        if (isAutoplay != other.isAutoplay) return false
        // duration is Int?, so null and 0 differ. The same field backs number, so number also
        // differs whenever this check fails.
        if (duration != other.duration) return false

        return true
    }

    /**
     * Hashes exactly the same fields, in the same order, as equals. If a field is added to or
     * removed from one method, change the other too, or equal bundles may get different hashes and
     * break hash-based collections.
     */
    override fun hashCode(): Int {
        // Int hashCode is the value itself. Example with the first two fields: id 5 and a title
        // hash h give 31 * 5 + h = 155 + h before the next field is mixed in.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + since.hashCode()
        result = 31 * result + till.hashCode()
        // A null field adds 0, so null fields still shift the hash through the following
        // multiplications by 31.
        result = 31 * result + (serialTitle?.hashCode() ?: 0)
        result = 31 * result + (payableSince?.hashCode() ?: 0)
        result = 31 * result + (payableTill?.hashCode() ?: 0)
        // List hashCode depends on element order, matching the ordered List comparison in equals.
        result = 31 * result + paymentSchedules.hashCode()
        // Booleans add 1 for true and 0 for false. The running sum wraps on Int overflow, which is
        // expected and harmless for a hash.
        result = 31 * result + (if (loginRequired) 1 else 0)
        result = 31 * result + image3x4Uri.hashCode()
        result = 31 * result + imageArt16x9Uri.hashCode()
        result = 31 * result + imageCover16x9Uri.hashCode()
        result = 31 * result + description.hashCode()
        // A null items list and an empty one hash differently: null adds 0, while an empty list's
        // hashCode is 1.
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + layoutType.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + catalogType.hashCode()
        result = 31 * result + (tilesAspect?.hashCode() ?: 0)
        result = 31 * result + (if (hasTrailer) 1 else 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (image16x9?.hashCode() ?: 0)
        result = 31 * result + (image4x3?.hashCode() ?: 0)
        result = 31 * result + (rank?.hashCode() ?: 0)
        result = 31 * result + (showTileTitle?.hashCode() ?: 0)
        result = 31 * result + (titleImageUri?.hashCode() ?: 0)
        result = 31 * result + (if (isAutoplay) 1 else 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields print in constructor order, the same order equals and hashCode use, so a log line can
     * be lined up against either method.
     */
    override fun toString(): String {
        // Prints every field.
        return "Bundle(" +
                "id=$id, " +
                "title=$title, " +
                "since=$since, " +
                "till=$till, " +
                "serialTitle=$serialTitle, " +
                "payableSince=$payableSince, " +
                "payableTill=$payableTill, " +
                "paymentSchedules=$paymentSchedules, " +
                "loginRequired=$loginRequired, " +
                "image3x4Uri=$image3x4Uri, " +
                "imageArt16x9Uri=$imageArt16x9Uri, " +
                "imageCover16x9Uri=$imageCover16x9Uri, " +
                "description=$description, " +
                "items=$items, " +
                "layoutType=$layoutType, " +
                "contentType=$contentType, " +
                "catalogType=$catalogType, " +
                "tilesAspect=$tilesAspect, " +
                "hasTrailer=$hasTrailer, " +
                "slug=$slug, " +
                "image16x9=$image16x9, " +
                "image4x3=$image4x3, " +
                "rank=$rank, " +
                "showTileTitle=$showTileTitle, " +
                "titleImageUri=$titleImageUri, " +
                "isAutoplay=$isAutoplay, " +
                "duration=$duration" +
                ")"
    }
}
