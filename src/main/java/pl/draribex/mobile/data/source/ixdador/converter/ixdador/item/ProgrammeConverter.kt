/*
 * Turns one catalog item POJO into a Programme2 domain object in a single call, keeping no state
 * between calls, so the singleton can be used from anywhere in any order. Nested parts go to other
 * converters: IxdaDorItemConverter handles display schedules and platform names, and the main
 * category, bundles, advisors, web URL deeplink and tiles preview type each have their own
 * converter. Image URIs come from extension helpers on the image POJOs. Missing scalar values are
 * replaced here by fixed defaults rather than causing a failure.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Category
import app.model.episode.Programme2
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.AdvisorConverter
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.WebUrlDeeplinkConverter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.converter.toCustomBadge
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.get3x4
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCover
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getCustom
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.getLogo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Stateless singleton that maps a IxdaDor item into a Programme2. The third type argument is
 * Void, so this converter carries no extra context.
 */
object ProgrammeConverter : Converter<IxdaDorItemPojo, Programme2, Nothing> {

    /**
     * Each source field is read on its own, so the argument list has no ordering constraints.
     * Absent numbers fall back to fixed values: id and catchupDays become -123, rating becomes -1,
     * and seasonNumber and episodeNumber become 0. Absent start and end instants fall back to the
     * minZonedDateTime and maxZonedDateTime helpers from common, absent text to an empty string,
     * and absent flags to false.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Programme2 {
        // Name lists such as genres, actors and countries use mapNotNull, so entries without a
        // name are dropped: three genres with one null name give two strings. Bundles and
        // platforms use map followed by orEmpty, so every entry is converted and a missing list
        // becomes empty. groupName and playbackOffset do not depend on the input. Tagline,
        // premium, customBadge, deeplinkUrl and shareUrl stay null when their source is absent.
        return Programme2(
            id = pojoModel.id ?: -123,
            type = pojoModel.type.toType(),
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,

            groupName = null,

            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            trailerAvailable = pojoModel.isEvent ?: false,
            hidden = pojoModel.hasAudio ?: false,
            drm = pojoModel.hasVideo ?: false,
            hasTrailer = pojoModel.hasTrailer ?: false,
            rating = pojoModel.rating ?: -1,

            logoImageUri = pojoModel.getLogoImageUri(),
            imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
            imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
            image1x1Uri = pojoModel.getImage1x1Uri(),
            genres = pojoModel.genres?.mapNotNull { it.name } ?: listOf(),
            mainCategory = pojoModel.mainCategory?.let { mainCategoryConverter.pojoToDomain(it) }
                ?: Category.empty,
            lead = pojoModel.lead ?: "",
            description = pojoModel.description ?: "",
            image3x4Uri = pojoModel.getImage3x4Uri(),
            seasonNumber = pojoModel.year ?: 0,
            actors = pojoModel.persons?.actors?.mapNotNull { it.name } ?: listOf(),
            directors = pojoModel.persons?.directors?.mapNotNull { it.name } ?: listOf(),
            series = pojoModel.originals ?: false,
            live = pojoModel.onlyOnTvPlayPremium ?: false,
            interactive = pojoModel.specialOffer ?: false,
            countries = pojoModel.countries?.mapNotNull { it.name } ?: listOf(),
            screenWriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name } ?: listOf(),
            subtitled = pojoModel.isHd ?: false,
            audioDescribed = pojoModel.isUhd ?: false,
            episodeNumber = pojoModel.live?.id ?: 0,
            ottLiveLogo = pojoModel.live?.images?.let { it.getLogo() } ?: "",
            ottLiveCover = pojoModel.live?.images?.let { it.getCover() } ?: "",
            ottLiveTitle = pojoModel.live?.title ?: "",
            ottLive = pojoModel.live?.active ?: false,
            catchupDays = pojoModel.programRecordingId ?: -123,
            playbackOffset = -100L,
            catchupTill = pojoModel.catchupTill ?: minZonedDateTime,
            sinceTime = pojoModel.since ?: minZonedDateTime,
            tillTime = pojoModel.till ?: minZonedDateTime,
            deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
            bundles = pojoModel.bundles?.map { BundleConverter.pojoToDomain(it) }.orEmpty(),
            platforms = pojoModel.platforms?.map { IxdaDorItemConverter.toDomain(it.name) }.orEmpty(),
            producers = pojoModel.persons?.producers?.mapNotNull { it.name } ?: listOf(),
            composers = pojoModel.persons?.composers?.mapNotNull { it.name } ?: listOf(),
            originalTitle = pojoModel.originalTitle ?: "",
            tagline = pojoModel.titleImages?.let { it.getCustom() },
            premium = pojoModel.isAutoplay,
            advisors = pojoModel.advisors?.let { AdvisorConverter.pojoListToDomainList(it) }
                .orEmpty(),
            customBadge = pojoModel.customBadge?.toCustomBadge(),
            deeplinkUrl = pojoModel.logo?.images?.let { it.getLogo() },
            shareUrl = pojoModel.logo?.images?.let { it.get3x4() },

            previewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
        )
    }
}
