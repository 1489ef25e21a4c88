/*
 * Holds one catalog entry as an immutable value, read through the MediaItem, ContentItem and
 * ContentItem2 interfaces and the Product base class. Most constructor properties override members
 * of those types, so any of them can be passed where this entry is expected. The rest, such as
 * credits, languages and logos, are reached only through Vod itself.
 */
package app.model.episode

import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog2.Bundle
import app.catalog2.CatalogSection
import app.menu.Advisor
import app.menu.DisplaySchedule
import model.PaymentSchedule
import platform.Platform
import app.catalog.Product
import time.Timestamp

/**
 * Being a data class, equals and hashCode compare every constructor property, lists and the audio
 * language map included, so two entries with the same id but any other differing field are
 * unequal. copy() is the way to derive a changed entry. Only serialTitle, payableSince,
 * payableTill, titleImageUri, customBadge, logo1x1Uri and logo3x4Uri may be null.
 */
data class Vod(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    override val displaySchedules: List<DisplaySchedule>,
    val originalTitle: String,
    val streamLocation: MediaItem.StreamLocation,
    val isEventProgramme: Boolean,
    val hasAudio: Boolean,
    val hasVideo: Boolean,
    override val rating: Int,
    override val hasTrailer: Boolean,
    val previewDataUrl: String,
    override val lead: String,
    override val description: String,
    override val image3x4Uri: String,
    val logoImageUri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<String>,
    override val tags: List<String>,
    override val mainCategory: Category,
    override val year: Int,
    val actors: List<String>,
    val directors: List<String>,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val duration: Int,
    val isHd: Boolean,
    val isUhd: Boolean,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val countries: List<String>,
    val screenWriters: List<String>,
    val audioLanguages: Map<String, String>,
    val subtitleLanguages: List<String>,
    val bookmarkWatchedMinimumDuration: Int,
    override val deeplink: Deeplink,
    val bundles: List<Bundle>,
    val platforms: List<Platform>,
    val producers: List<String>,
    val composers: List<String>,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    val advisors: List<Advisor>,
    override val customBadge: CustomBadge?,
    val logo1x1Uri: String?,
    val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType
) : MediaItem, ContentItem, ContentItem2, Product() {

    // Fixed per class rather than passed in, so every Vod reports ProductType.VOD and copy() can
    // never change it; it is declared in the body, so equals, hashCode and toString leave it out.
    override val type: Product.ProductType = Product.ProductType.VOD

    // The empty companion gives Vod.Companion as a receiver, so extension functions declared on it
    // can be called as Vod.name() without an instance.
    companion object

}
