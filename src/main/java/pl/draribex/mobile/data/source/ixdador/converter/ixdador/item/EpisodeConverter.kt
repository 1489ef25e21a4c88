package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import common.getMaxZonedDateTime
import common.getMinZonedDateTime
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

object EpisodeConverter : Converter<IxdaDorItemPojo, Episode, Nothing> {

    // Missing id falls back to -123, missing rating to -1
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo) = Episode(
        id = pojoModel.id ?: -123,
        title = pojoModel.title ?: "",
        since = pojoModel.since ?: getMinZonedDateTime(),
        till = pojoModel.till ?: getMaxZonedDateTime(),
        displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
        isEvent = pojoModel.isEvent ?: false,
        hasAudio = pojoModel.hasAudio ?: false,
        hasVideo = pojoModel.hasVideo ?: false,
        hasTrailer = pojoModel.hasTrailer ?: false,
        rating = pojoModel.rating ?: -1,
        stripesDescriptionUrl = pojoModel.stripesDescriptionUrl?.normalizeUrl() ?: "",
        payableSince = pojoModel.payableSince,
        payableTill = pojoModel.payableTill,
        paymentSchedules = pojoModel.paymentSchedules?.map(PaymentSchedulesConverter::pojoToDomain) ?: emptyList(),
        loginRequired = pojoModel.loginRequired ?: false,
        streamLocation = MediaItem.StreamLocation.DEFAULT,
        description = pojoModel.description ?: "",
        image3x4Url = pojoModel.getImage3x4Uri(),
        year = pojoModel.year ?: 0,
        logoUrl = pojoModel.getLogoImageUri(),
        mainCategory = pojoModel.mainCategory?.let(mainCategoryConverter::pojoToDomain) ?: Category.empty,
        lead = pojoModel.lead ?: "",
        image16x9Url = pojoModel.getImageCover16x9Uri(),
        imageArt16x9Url = pojoModel.getImageArt16x9Uri(),
        image1x1Url = pojoModel.getImage1x1Uri(),
        genres = pojoModel.genres?.mapNotNull { it.name } ?: emptyList(),
        tags = pojoModel.tags?.mapNotNull { it.name } ?: emptyList(),
        actors = pojoModel.persons?.actors?.mapNotNull { it.name } ?: emptyList(),
        directors = pojoModel.persons?.directors?.mapNotNull { it.name } ?: emptyList(),
        isOriginal = pojoModel.originals ?: false,
        onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
        isSpecialOffer = pojoModel.specialOffer ?: false,
        countries = pojoModel.countries?.mapNotNull { it.name } ?: emptyList(),
        scriptwriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name } ?: emptyList(),
        audioTracks = pojoModel.audioLanguages?.let { TrackConverter.pojoToDomain(pojoModel = it) } ?: emptyMap(),
        subtitles = pojoModel.subtitleLanguages?.mapNotNull { it.language } ?: emptyList(),
        duration = pojoModel.duration ?: 0,
        isHD = pojoModel.isHd ?: false,
        isUHD = pojoModel.isUhd ?: false,
        minimumBookmarkTime = pojoModel.bookmarkWatchedMinimumDuration ?: pojoModel.duration ?: 0,
        episodeNumber = pojoModel.episodeOrSeasonNumber ?: 0,
        nextEpisodeId = pojoModel.nextEpisode?.id,
        seasonId = pojoModel.season?.id ?: 0,
        serialId = pojoModel.season?.serial?.id ?: 0,
        seasonNumber = pojoModel.season?.seasonNumber ?: 0,
        sortType = pojoModel.season?.serial?.sortType?.let(SortTypeConverter::pojoToDomain),
        deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
        platforms = pojoModel.platforms?.map { platform -> IxdaDorItemConverter.toDomain(platform.name) } ?: emptyList(),
        producers = pojoModel.persons?.producers?.mapNotNull { it.name } ?: emptyList(),
        composers = pojoModel.persons?.composers?.mapNotNull { it.name } ?: emptyList(),
        originalTitle = pojoModel.originalTitle ?: "",
        seriesTitle = pojoModel.season?.serial?.title,
        titleImageCustom = pojoModel.titleImages?.getCustom(),
        isBookmarkEnabledOnSeries = pojoModel.isAutoplay,
        advisors = pojoModel.advisors?.let(AdvisorConverter::pojoListToDomainList) ?: emptyList(),
        customBadge = pojoModel.customBadge?.toCustomBadge(),
        logoSvgUrl = pojoModel.logo?.images?.getLogo(),
        image3x4Colored = pojoModel.logo?.images?.get3x4(),
        videoPreviewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
    )
}
