package app.ott

import app.catalog.ContentItem2
import app.catalog.Product.ProductType
import app.catalog2.Bundle
import app.catalog2.CatalogSection
import app.menu.Advisor
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import app.model.episode.BaseProgramme
import model.PaymentSchedule
import platform.Platform
import time.Timestamp

/**
 * A live channel streamed over the top; a data class, so two channels with equal fields are equal.
 */
data class OttLive(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    val tileLabel: String,
    override val displaySchedules: List<DisplaySchedule>,
    val isEventProgramme: Boolean,
    val hasAudio: Boolean,
    val hasVideo: Boolean,
    override val hasTrailer: Boolean,
    override val rating: Int,
    override val previewUrl: String,
    val slides16x9: List<String>,
    override val duration: Int,
    override val lead: String,
    override val description: String,
    override val year: Int,
    override val genres: List<String>,
    override val tags: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    val screenWriters: List<String>,
    val producers: List<String>,
    val composers: List<String>,
    override val image3x4Uri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    val logoImageUri: String,
    override val mainCategory: Category,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    val visibleOnEpg: Boolean,
    override val countries: List<String>,
    override val deeplink: Deeplink,
    val bundles: List<Bundle>,
    val platforms: List<Platform>,
    val originalTitle: String,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    val advisors: List<Advisor>,
    override val customBadge: CustomBadge?,
    val squareIcon: String,
    val gallery: String,
    val logo1x1Uri: String?,
    val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType
) : BaseProgramme(), ContentItem2 {
    // Fixed for every instance and declared in the body, so it is left out of equals and copy.
    override val type = ProductType.OTT_LIVE
}
