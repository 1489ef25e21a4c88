/*
 * Converts one banner item pojo into the Banner model. Most fields are copied with fallbacks, and
 * nested parts reuse the package's other converters: mainCategoryConverter for the category,
 * TrackConverter for audio, AdvisorConverter for advisors, toCustomBadge for the age badge,
 * WebUrlDeeplinkConverter for the link and CatalogSectionConverter for the preview type. Display
 * schedules and platforms come from IxdaDorItemConverter, and images come from the pojo's image
 * getters.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog2.Banner
import app.menu.Category
import app.model.episode.MediaItem
import app.util2.UrlUtils
import common.maxZonedDateTime
import common.minZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.AdvisorConverter
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.TrackConverter
import pl.draribex.mobile.data.source.ixdador.converter.WebUrlDeeplinkConverter
import pl.draribex.mobile.data.source.ixdador.converter.mainCategoryConverter
import pl.draribex.mobile.data.source.ixdador.converter.toCustomBadge
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Maps a banner pojo to a Banner with the same fallbacks as the other items (id -123, rating -1,
 * empty texts and lists). A banner links through its web URL; it is live when it points at a
 * channel and playable when it has video.
 */
object BannerConverter : Converter<IxdaDorItemPojo, Banner, Nothing> {

    /**
     * Several values are fixed rather than read: serialTitle, subtitle and rank are null,
     * itemNumber is 0, isNew is false and the stream location is DEFAULT. showTileTitle defaults
     * to true when absent.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Banner {
        // Computed once because it feeds both previewDataUrl and hasPreview; an absent description
        // URL leaves hasPreview false.
        val previewDataUrl = pojoModel.stripesDescriptionUrl?.let(UrlUtils::normalizeUrl).orEmpty()
        // Also computed once: hasSubtitles is true exactly when at least one subtitle entry names
        // a language, since entries without a language are dropped.
        val subtitleLanguages = pojoModel.subtitleLanguages?.mapNotNull { it.language }.orEmpty()
        // isLive only tests that the live field is present, not what it holds, and isPlayable is
        // the hasVideo flag or false. The age rating is null when the badge lacks an id or key,
        // and an unrecognised web URL yields an unknown deeplink, so the banner is built either
        // way. Absent person, genre, tag and country lists become empty, and entries without a
        // name are dropped.
        return Banner(
            id = pojoModel.id ?: -123,
            title = pojoModel.title.orEmpty(),
            since = pojoModel.since ?: minZonedDateTime,
            till = pojoModel.till ?: maxZonedDateTime,
            serialTitle = null,
            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            streamLocation = MediaItem.StreamLocation.DEFAULT,
            lead = pojoModel.lead.orEmpty(),
            description = pojoModel.description.orEmpty(),
            image3x4Uri = pojoModel.getImage3x4Uri(),
            itemNumber = 0,
            logoImageUri = pojoModel.getLogoImageUri(),
            imageCover16x9Uri = pojoModel.getImageCover16x9Uri(),
            imageArt16x9Uri = pojoModel.getImageArt16x9Uri(),
            image1x1Uri = pojoModel.getImage1x1Uri(),
            genres = pojoModel.genres?.mapNotNull { it.name }.orEmpty(),
            tags = pojoModel.tags?.mapNotNull { it.name }.orEmpty(),
            actors = pojoModel.persons?.actors?.mapNotNull { it.name }.orEmpty(),
            directors = pojoModel.persons?.directors?.mapNotNull { it.name }.orEmpty(),
            mainCategory = pojoModel.mainCategory?.let(mainCategoryConverter::pojoToDomain) ?: Category.empty,
            hasTrailer = pojoModel.hasTrailer ?: false,
            isAutoplay = pojoModel.isAutoplay,
            showTileTitle = pojoModel.showTileTitle ?: true,
            isLive = pojoModel.live != null,
            isNew = false,
            hasSubtitles = subtitleLanguages.isNotEmpty(),
            hasPreview = previewDataUrl.isNotEmpty(),
            rating = pojoModel.rating ?: -1,
            previewDataUrl = previewDataUrl,
            countries = pojoModel.countries?.mapNotNull { it.name }.orEmpty(),
            screenWriters = pojoModel.persons?.scriptwriters?.mapNotNull { it.name }.orEmpty(),
            audioLanguages = pojoModel.audioLanguages?.let { TrackConverter.pojoToDomain(it) }.orEmpty(),
            subtitleLanguages = subtitleLanguages,
            deeplink = WebUrlDeeplinkConverter.parseUri(pojoModel.webUrl),
            platforms = pojoModel.platforms?.map { IxdaDorItemConverter.toDomain(it.name) }.orEmpty(),
            producers = pojoModel.persons?.producers?.mapNotNull { it.name }.orEmpty(),
            composers = pojoModel.persons?.composers?.mapNotNull { it.name }.orEmpty(),
            originalTitle = pojoModel.originalTitle.orEmpty(),
            subtitle = null,
            isPlayable = pojoModel.hasVideo ?: false,
            rank = null,
            advisors = pojoModel.advisors?.let { AdvisorConverter.pojoListToDomainList(it) }.orEmpty(),
            externalUid = pojoModel.externalUid.orEmpty(),
            ageRating = pojoModel.customBadge?.toCustomBadge(),
            tilesAspect = pojoModel.tilesAspect,
            slug = pojoModel.slug,
            previewType = CatalogSectionConverter.toVideoPreviewType(pojoModel.tilesActivity)
        )
    }
}
