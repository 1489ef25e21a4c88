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
     * Missing fields are replaced with fixed defaults, so callers must compare against these
     * values and cannot test for null. The id and programRecordingId become -123, rating becomes
     * -1, and productionYear and liveId become 0. Text fields become empty strings and flags
     * become false. A missing since falls back to minZonedDateTime and a missing till to
     * maxZonedDateTime, so an item with no bounds spans every date.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Programme2 {
        // Some outputs ignore the input entirely. streamStartDate is always -100L and
        // isMovableInLibrary is always null. Name lists such as genres, actors, directors,
        // countries and producers drop entries whose name is null, so their sizes can be smaller
        // than in the source. When live is absent, every live-derived field gets its default:
        // liveId 0, empty logos and title, and isActive false. programStartDate reuses since, so
        // it matches the since value.
        return Programme2(
            id = pojoModel.id ?: -123,
            type = pojoModel.type.toType(),
            sourceTitle = pojoModel.title ?: "",
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,

            isMovableInLibrary = null,

            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            isEvent = pojoModel.isEvent ?: false,
            hasAudio = pojoModel.hasAudio ?: false,
            hasVideo = pojoModel.hasVideo ?: false,
            hasTrailer = pojoModel.hasTrailer ?: false,
            rating = pojoModel.rating ?: -1,

            logo = getLogoImageUri(pojoModel),
            image = getImageCover16x9Uri(pojoModel),
            image16x9 = getImageArt16x9Uri(pojoModel),
            image1x1 = getImage1x1Uri(pojoModel),
            genres = pojoModel.genres?.mapNotNull { it.name } ?: listOf(),
            mainCategory = pojoModel.mainCategory?.let { mainCategoryConverter.pojoToDomain(it) }
                ?: Category.empty(),
            description = pojoModel.lead ?: "",
            fullDescription = pojoModel.description ?: "",
            image3x4 = getImage3x4Uri(pojoModel),
            productionYear = pojoModel.year ?: 0,
            actors = pojoModel.persons?.actors?.mapNotNull { it.name } ?: listOf(),
            directors = pojoModel.persons?.directors?.mapNotNull { it.name } ?: listOf(),
            isOriginals = pojoModel.originals ?: false,
            isOnlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
            isSpecialOffer = pojoModel.specialOffer ?: false,
            countries = pojoModel.countries?.mapNotNull { it.name } ?: listOf(),
            scriptwriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name } ?: listOf(),
            isHd = pojoModel.isHd ?: false,
            isUhd = pojoModel.isUhd ?: false,
            liveId = pojoModel.live?.id ?: 0,
            liveLogoColor = pojoModel.live?.images?.let { it.getLogo() } ?: "",
            liveLogoMono = pojoModel.live?.images?.let { it.getCover() } ?: "",
            liveTitle = pojoModel.live?.title ?: "",
            isActive = pojoModel.live?.active ?: false,
            programRecordingId = pojoModel.programRecordingId ?: -123,
            streamStartDate = -100L,
            catchupTill = pojoModel.catchupTill ?: minZonedDateTime,
            programStartDate = pojoModel.since ?: minZonedDateTime,
            programEndDate = pojoModel.till ?: minZonedDateTime,
            deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
            bundles = pojoModel.bundles?.map { BundleConverter.pojoToDomain(it) }.orEmpty(),
            platforms = pojoModel.platforms?.map { IxdaDorItemConverter.toDomain(it.name) }.orEmpty(),
            producers = pojoModel.persons?.producers?.mapNotNull { it.name } ?: listOf(),
            composers = pojoModel.persons?.composers?.mapNotNull { it.name } ?: listOf(),
            sourceOriginalTitle = pojoModel.originalTitle ?: "",
            customImage = pojoModel.titleImages?.let { it.getCustom() },
            isAutoplay = pojoModel.isAutoplay,
            advisors = pojoModel.advisors?.let { AdvisorConverter.pojoListToDomainList(it) }
                .orEmpty(),
            customBadgeModel = pojoModel.customBadge?.toCustomBadge(),
            sourceLogo = pojoModel.logo?.images?.let { it.getLogo() },
            logoImage3x4 = pojoModel.logo?.images?.let { it.get3x4() },

            videoPreviewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
        )
    }
}
