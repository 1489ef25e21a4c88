/*
 * Turns one backend item pojo, whose fields may all be null, into a Serial domain model in a
 * single pass. pojoToDomain reads each field into a local and fills gaps with empty strings, empty
 * lists or maps, false, 0, -1 or the min/max date. It hands nested parts to other converters:
 * schedules, payment schedules, tracks, advisors, category, deeplink, platforms and preview type.
 * It then passes every value to the Serial constructor by name. getProductId picks the id by item
 * type, and the object keeps no state of its own between calls.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.Serial
import app.menu.Category
import app.model.episode.MediaItem
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.AdvisorConverter
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.PaymentSchedulesConverter
import pl.draribex.mobile.data.source.ixdador.converter.TrackConverter
import pl.draribex.mobile.data.source.ixdador.converter.WebUrlDeeplinkConverter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.converter.toCustomBadge
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getLogo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import app.util2.UrlUtils

/**
 * Maps a IxdaDorItemPojo to Serial, replacing every absent optional field with a fixed default.
 */
object SerialConverter : Converter<IxdaDorItemPojo, Serial, Nothing> {

    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Serial {
        // For a SEASON item this is the parent serial's id, not the season's own id.
        val id = getProductId(pojoModel)
        val title = pojoModel.title ?: ""
        // A missing bound becomes the earliest or latest representable date, so the availability
        // window stays open on that side.
        val since = pojoModel.since ?: minZonedDateTime
        val till = pojoModel.till ?: maxZonedDateTime

        // Schedules are derived by IxdaDorItemConverter from the whole pojo rather than from one
        // field.
        val displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel)
        // The stream location is never read from the pojo; every Serial built here gets DEFAULT.
        val streamLocation = MediaItem.StreamLocation.DEFAULT

        val lead = pojoModel.lead ?: ""
        val description = pojoModel.description ?: ""
        val image3x4Uri = pojoModel.getImage3x4Uri()
        // A missing year becomes 0.
        val year = pojoModel.year ?: 0
        val logoImageUri = pojoModel.getLogoImageUri()
        val imageCover16x9Uri = pojoModel.getImageCover16x9Uri()
        val imageArt16x9Uri = pojoModel.getImageArt16x9Uri()
        val image1x1Uri = pojoModel.getImage1x1Uri()
        // filterNotNull drops entries whose name is null, so genres [A, null, B] become [A, B]; a
        // null list becomes an empty list. The other name lists below work the same way.
        val genres = pojoModel.genres?.map { it.name }?.filterNotNull() ?: listOf<String>()
        val tags = pojoModel.tags?.map { it.name }?.filterNotNull() ?: listOf<String>()
        val actors = pojoModel.persons?.actors?.map { it.name }?.filterNotNull() ?: listOf()
        val directors = pojoModel.persons?.directors?.map { it.name }?.filterNotNull() ?: listOf()
        val mainCategory = pojoModel.mainCategory?.let { mainCategoryConverter.pojoToDomain(it) } ?: Category.empty

        val isEvent = pojoModel.isEvent ?: false
        val hasTrailer = pojoModel.hasTrailer ?: false
        val hasAudio = pojoModel.hasAudio ?: false
        val hasVideo = pojoModel.hasVideo ?: false
        // A missing rating becomes -1, which keeps it apart from a real 0 rating.
        val rating = pojoModel.rating ?: -1
        // The URL is normalised through UrlUtils before it reaches the model as previewDataUrl; an
        // absent URL becomes an empty string.
        val stripesDescriptionUrl = pojoModel.stripesDescriptionUrl?.let { UrlUtils.normalizeUrl(it) } ?: ""
        val originals = pojoModel.originals ?: false
        val onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false
        val specialOffer = pojoModel.specialOffer ?: false
        // The payable window is passed on as is, so these two values may stay null.
        val payableSince = pojoModel.payableSince
        val payableTill = pojoModel.payableTill
        val paymentSchedules = pojoModel.paymentSchedules?.map { PaymentSchedulesConverter.pojoToDomain(it) } ?: listOf()
        val loginRequired = pojoModel.loginRequired ?: false

        val countries = pojoModel.countries?.map { it.name }?.filterNotNull() ?: listOf()
        val scriptwriters = pojoModel.persons?.scriptwriters?.map { it.name }?.filterNotNull() ?: listOf()

        // TrackConverter converts the whole audio track collection into one map; a null collection
        // gives an empty map.
        val audioLanguages = pojoModel.audioLanguages?.let { TrackConverter.pojoToDomain(it) } ?: mapOf()
        // Only each subtitle entry's language is kept, and null languages are dropped.
        val subtitleLanguages = pojoModel.subtitleLanguages?.map { it.language }?.filterNotNull() ?: listOf()
        val deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl)
        val platforms = pojoModel.platforms?.map { platform -> IxdaDorItemConverter.toDomain(platform.name) } ?: listOf()
        val producers = pojoModel.persons?.producers?.map { it.name }?.filterNotNull() ?: listOf()
        val composers = pojoModel.persons?.composers?.map { it.name }?.filterNotNull() ?: listOf()
        val originalTitle = pojoModel.originalTitle ?: ""
        // Unlike most fields, the title image, custom badge and both logos stay null when absent.
        val titleImage = pojoModel.titleImages?.getCustom()
        val isAutoplay = pojoModel.isAutoplay
        // A Serial built here never carries a serial title.
        val serialTitle = null
        val advisors = pojoModel.advisors?.let { AdvisorConverter.pojoListToDomainList(it) } ?: listOf()
        val customBadge = pojoModel.customBadge?.toCustomBadge()
        // Both logo values come from the same logo image set: one through getLogo, one through
        // get3x4.
        val logo = pojoModel.logo?.images?.getLogo()
        val logo3x4Uri = pojoModel.logo?.images?.get3x4()
        // The preview type is derived from tilesActivity, not from a dedicated field.
        val videoPreviewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)

        // Several names change here: isEvent becomes isEventProgramme, scriptwriters becomes
        // screenWriters, stripesDescriptionUrl becomes previewDataUrl and logo becomes logo1x1Uri.
        return Serial(
            id = id,
            title = title,
            since = since,
            till = till,
            displaySchedules = displaySchedules,
            streamLocation = streamLocation,
            lead = lead,
            description = description,
            image3x4Uri = image3x4Uri,
            year = year,
            logoImageUri = logoImageUri,
            imageCover16x9Uri = imageCover16x9Uri,
            imageArt16x9Uri = imageArt16x9Uri,
            image1x1Uri = image1x1Uri,
            genres = genres,
            tags = tags,
            actors = actors,
            directors = directors,
            mainCategory = mainCategory,
            isEventProgramme = isEvent,
            hasTrailer = hasTrailer,
            hasAudio = hasAudio,
            hasVideo = hasVideo,
            rating = rating,
            previewDataUrl = stripesDescriptionUrl,
            originals = originals,
            onlyOnTvPlayPremium = onlyOnTvPlayPremium,
            specialOffer = specialOffer,
            payableSince = payableSince,
            payableTill = payableTill,
            paymentSchedules = paymentSchedules,
            loginRequired = loginRequired,
            countries = countries,
            screenWriters = scriptwriters,
            audioLanguages = audioLanguages,
            subtitleLanguages = subtitleLanguages,
            deeplink = deeplink,
            platforms = platforms,
            producers = producers,
            composers = composers,
            originalTitle = originalTitle,
            titleImageUri = titleImage,
            isAutoplay = isAutoplay,
            serialTitle = serialTitle,
            advisors = advisors,
            customBadge = customBadge,
            logo1x1Uri = logo,
            logo3x4Uri = logo3x4Uri,
            previewType = videoPreviewType
        )
    }

    // Seasons are keyed by their parent serial's id; -123 marks a missing id
    private fun getProductId(pojoModel: IxdaDorItemPojo): Int {
        // A SEASON with serial.id 42 returns 42 and ignores its own id. A SEASON with no serial
        // returns -123 even when its own id is set.
        if (pojoModel.type == IxdaDorItemTypePojo.SEASON) {
            pojoModel.serial?.let {
                it.id?.let { serialId ->
                    return serialId
                }
            }
        } else {
            pojoModel.id?.let {
                return it
            }
        }
        // This is reached only when the branch taken found no id.
        return -123
    }
}
