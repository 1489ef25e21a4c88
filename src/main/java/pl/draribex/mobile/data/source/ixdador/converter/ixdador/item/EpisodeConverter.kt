/*
 * Turns one item POJO, whose fields may all be missing, into an Episode in a single constructor
 * call. Most missing values become neutral defaults, while optional Episode fields such as
 * payableSince, nextEpisodeId, serialTitle, customBadge and the logo URIs pass through as null.
 * Nested data goes to other converters: PaymentSchedulesConverter, TrackConverter,
 * AdvisorConverter, SortTypeConverter, WebUrlDeeplinkConverter and CatalogSectionConverter, plus
 * IxdaDorItemConverter for display schedules and platforms. Image URIs come from extension
 * functions on the POJO or its image holders. The object keeps no state, so calls need no order.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import common.maxZonedDateTime
import common.minZonedDateTime
import app.menu.Category
import app.model.episode.Episode
import app.model.episode.MediaItem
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
import parsing.normalizeUrl

/**
 * Defaults follow one pattern: strings become "", booleans false, counts and ids 0, lists empty
 * and audioLanguages an empty map. A missing since or till becomes the minimum or maximum
 * ZonedDateTime, so the window is open on that side. bookmarkWatchedMinimumDuration falls back
 * first to duration, then to 0: with no bookmark value and a duration of 2700, it becomes 2700.
 * Name lists use mapNotNull, so three genres with one unnamed give two names. Platforms use map,
 * so each platform entry yields one element. streamLocation is always DEFAULT whatever the input
 * holds. When season or serial is absent, seasonId, serialId and seasonNumber become 0.
 */
object EpisodeConverter : Converter<IxdaDorItemPojo, Episode, Nothing> {

    // Missing id falls back to -123, missing rating to -1
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo) = Episode(
        id = pojoModel.id ?: -123,
        title = pojoModel.title ?: "",
        since = pojoModel.since ?: minZonedDateTime,
        till = pojoModel.till ?: maxZonedDateTime,
        displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
        isEventProgramme = pojoModel.isEvent ?: false,
        hasAudio = pojoModel.hasAudio ?: false,
        hasVideo = pojoModel.hasVideo ?: false,
        hasTrailer = pojoModel.hasTrailer ?: false,
        rating = pojoModel.rating ?: -1,
        previewDataUrl = pojoModel.stripesDescriptionUrl?.normalizeUrl() ?: "",
        payableSince = pojoModel.payableSince,
        payableTill = pojoModel.payableTill,
        paymentSchedules = pojoModel.paymentSchedules?.map(PaymentSchedulesConverter::pojoToDomain) ?: emptyList(),
        loginRequired = pojoModel.loginRequired ?: false,
        streamLocation = MediaItem.StreamLocation.DEFAULT,
        description = pojoModel.description ?: "",
        image3x4Uri = pojoModel.getImage3x4Uri(),
        year = pojoModel.year ?: 0,
        logoImageUri = pojoModel.getLogoImageUri(),
        mainCategory = pojoModel.mainCategory?.let(mainCategoryConverter::pojoToDomain) ?: Category.empty,
        lead = pojoModel.lead ?: "",
        imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
        imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
        image1x1Uri = pojoModel.getImage1x1Uri(),
        genres = pojoModel.genres?.mapNotNull { it.name } ?: emptyList(),
        tags = pojoModel.tags?.mapNotNull { it.name } ?: emptyList(),
        actors = pojoModel.persons?.actors?.mapNotNull { it.name } ?: emptyList(),
        directors = pojoModel.persons?.directors?.mapNotNull { it.name } ?: emptyList(),
        originals = pojoModel.originals ?: false,
        onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
        specialOffer = pojoModel.specialOffer ?: false,
        countries = pojoModel.countries?.mapNotNull { it.name } ?: emptyList(),
        screenWriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name } ?: emptyList(),
        audioLanguages = pojoModel.audioLanguages?.let { TrackConverter.pojoToDomain(pojoModel = it) } ?: emptyMap(),
        subtitleLanguages = pojoModel.subtitleLanguages?.mapNotNull { it.language } ?: emptyList(),
        duration = pojoModel.duration ?: 0,
        isHd = pojoModel.isHd ?: false,
        isUhd = pojoModel.isUhd ?: false,
        bookmarkWatchedMinimumDuration = pojoModel.bookmarkWatchedMinimumDuration ?: pojoModel.duration ?: 0,
        episodeNumber = pojoModel.episodeOrSeasonNumber ?: 0,
        nextEpisodeId = pojoModel.nextEpisode?.id,
        seasonId = pojoModel.season?.id ?: 0,
        serialId = pojoModel.season?.serial?.id ?: 0,
        seasonNumber = pojoModel.season?.seasonNumber ?: 0,
        serialSortType = pojoModel.season?.serial?.sortType?.let(SortTypeConverter::pojoToDomain),
        deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
        platforms = pojoModel.platforms?.map { platform -> IxdaDorItemConverter.toDomain(platform.name) } ?: emptyList(),
        producers = pojoModel.persons?.producers?.mapNotNull { it.name } ?: emptyList(),
        composers = pojoModel.persons?.composers?.mapNotNull { it.name } ?: emptyList(),
        originalTitle = pojoModel.originalTitle ?: "",
        serialTitle = pojoModel.season?.serial?.title,
        titleImageUri = pojoModel.titleImages?.getCustom(),
        isAutoplay = pojoModel.isAutoplay,
        advisors = pojoModel.advisors?.let(AdvisorConverter::pojoListToDomainList) ?: emptyList(),
        customBadge = pojoModel.customBadge?.toCustomBadge(),
        logo1x1Uri = pojoModel.logo?.images?.getLogo(),
        logo3x4Uri = pojoModel.logo?.images?.get3x4(),
        previewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
    )
}
