/*
 * Turns one catalogue item pojo into a Vod domain object in a single expression, keeping no state
 * between calls. Simple fields are copied over with defaults. Nested parts are handed to their own
 * converters: category, payment schedules, audio tracks, bundles, platforms, advisors, the web URL
 * deeplink and the preview type. The image helpers pick the sized artwork. A missing since or till
 * becomes the minimum or maximum date, which leaves the availability window open on that side.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Category
import app.model.episode.MediaItem
import app.model.episode.Vod
import app.util2.UrlUtils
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

/**
 * Maps a IxdaDorItemPojo to a Vod; only pojoToDomain is overridden here. Every nullable pojo
 * field gets a fallback, so a sparse response still yields a complete Vod instead of failing.
 */
object VodConverter : Converter<IxdaDorItemPojo, Vod, Nothing> {
    /**
     * The unnamed null is bound by position to the fifth Vod parameter, so it must stay right
     * after till. Name-based lists use mapNotNull, so genres [a, null] give [a], and a missing
     * list gives an empty one; payment schedules, bundles and platforms use map and convert every
     * entry. bookmarkWatchedMinimumDuration chains two fallbacks: a null threshold with duration
     * 5400 gives 5400, and both null give 0. payableSince, payableTill, isAutoplay, the title
     * image, the badge and the logo URIs stay null when absent.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo) = Vod(
        id = pojoModel.id ?: -123,
        title = pojoModel.title ?: "",
        since = pojoModel.since ?: minZonedDateTime,
        till = pojoModel.till ?: maxZonedDateTime,
        null,
        displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
        originalTitle = pojoModel.originalTitle ?: "",
        streamLocation = MediaItem.StreamLocation.DEFAULT,
        isEventProgramme = pojoModel.isEvent ?: false,
        hasAudio = pojoModel.hasAudio ?: false,
        hasVideo = pojoModel.hasVideo ?: false,
        rating = pojoModel.rating ?: -1,
        hasTrailer = pojoModel.hasTrailer ?: false,
        previewDataUrl = pojoModel.stripesDescriptionUrl?.let(UrlUtils::normalizeUrl) ?: "",
        lead = pojoModel.lead ?: "",
        description = pojoModel.description ?: "",
        image3x4Uri = pojoModel.getImage3x4Uri(),
        logoImageUri = pojoModel.getLogoImageUri(),
        imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
        imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
        image1x1Uri = pojoModel.getImage1x1Uri(),
        genres = pojoModel.genres?.mapNotNull { it.name } ?: emptyList(),
        tags = pojoModel.tags?.mapNotNull { it.name } ?: emptyList(),
        mainCategory = pojoModel.mainCategory?.let(mainCategoryConverter::pojoToDomain)
            ?: Category.empty,
        year = pojoModel.year ?: 0,
        actors = pojoModel.persons?.actors?.mapNotNull { it.name } ?: emptyList(),
        directors = pojoModel.persons?.directors?.mapNotNull { it.name } ?: emptyList(),
        originals = pojoModel.originals ?: false,
        onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
        specialOffer = pojoModel.specialOffer ?: false,
        duration = pojoModel.duration ?: 0,
        isHd = pojoModel.isHd ?: false,
        isUhd = pojoModel.isUhd ?: false,
        payableSince = pojoModel.payableSince,
        payableTill = pojoModel.payableTill,
        paymentSchedules = pojoModel.paymentSchedules?.map { PaymentSchedulesConverter.pojoToDomain(it) }
            ?: emptyList(),
        loginRequired = pojoModel.loginRequired ?: false,
        countries = pojoModel.countries?.mapNotNull { it.name } ?: emptyList(),
        screenWriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name } ?: emptyList(),
        audioLanguages = pojoModel.audioLanguages
            ?.let { TrackConverter.pojoToDomain(it) }
            .orEmpty(),
        subtitleLanguages = pojoModel.subtitleLanguages?.mapNotNull { it.language } ?: emptyList(),
        bookmarkWatchedMinimumDuration = pojoModel.bookmarkWatchedMinimumDuration
            ?: pojoModel.duration
            ?: 0,
        deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
        bundles = pojoModel.bundles?.map { BundleConverter.pojoToDomain(it) }.orEmpty(),
        platforms = pojoModel.platforms?.map { IxdaDorItemConverter.toDomain(it.name) }.orEmpty(),
        producers = pojoModel.persons?.producers?.mapNotNull { it.name } ?: emptyList(),
        composers = pojoModel.persons?.composers?.mapNotNull { it.name } ?: emptyList(),
        titleImageUri = pojoModel.titleImages?.getCustom(),
        isAutoplay = pojoModel.isAutoplay,
        advisors = pojoModel.advisors?.let { AdvisorConverter.pojoListToDomainList(it) }.orEmpty(),
        customBadge = pojoModel.customBadge?.toCustomBadge(),
        logo1x1Uri = pojoModel.logo?.images?.getLogo(),
        logo3x4Uri = pojoModel.logo?.images?.get3x4(),
        previewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
    )
}
