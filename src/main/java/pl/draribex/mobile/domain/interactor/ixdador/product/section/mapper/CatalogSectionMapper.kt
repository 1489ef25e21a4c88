/*
 * Turns catalog products into the item models that catalog sections and banners display.
 * toCatalogItemModel picks a branch by the product's runtime type and builds a ProductItem through
 * createCatalogItemModel, or a ProgrammeCatalogItem for live content. toBannerModel builds a
 * ShortProductItem through the private Playable extension. In both paths a BANNER-typed playable
 * is kept only if its deeplink goes to a detail destination, and unsupported types are not mapped:
 * each such case is reported to Crashlytics and returns null. Live channel tiles can look up the
 * programme airing at the current server time through GetEpgByDateUseCase.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper

import app.catalog2.Banner
import app.catalog2.CatalogSection
import app.catalog2.Season
import app.catalog2.Section2
import common.TileImageSelector
import app.catalog.ContentItem
import app.catalog.Product.ProductType
import app.menu.DisplaySchedule
import app.catalog.Playable
import app.catalog.Product
import app.catalog.duration2
import app.catalog.isExpired
import app.catalog.isRestricted
import app.model.episode.Episode
import app.model.episode.Programme2
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import menu.DeeplinkDestination
import app.catalog.model2.CatalogSectionItemModel
import app.catalog.model2.ProductItem
import app.catalog.model2.ShortProductItem
import app.ott.OttLive
import pl.draribex.mobile.domain.DevLoggerHolder
import pl.draribex.mobile.domain.analytics.crashlytics.CrashlyticsLogger
import pl.draribex.mobile.domain.analytics.crashlytics.exception.CatalogCannotMapItemWithoutDeeplinkException
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import programme.ProgrammeCatalogItem
import time.Timestamp

/**
 * Chooses a tile image URL for the item from an aspect-ratio key; live and OTT live tiles always
 * ask for a square image.
 */
fun resolveTileImage(
    type: ProductType,
    tilesAspect: String,
    item: Playable
): String {
    // Example: with tilesAspect "16x9", type LIVE yields "1x1", while a non-live type keeps
    // "16x9".
    val ratio = tilesAspect.takeIf { type != ProductType.LIVE && type != ProductType.OTT_LIVE }
        ?: "1x1"
    return TileImageSelector.selectTileImage(ratio, item)
}

// Prefers the lead, falls back to the description.
fun resolveDescription(description: String, lead: String): String = when {
    // A lead of "" with a description of "x" gives "x"; when both are empty the result is "".
    lead.isNotEmpty() -> lead
    description.isNotEmpty() -> description
    else -> ""
}

/**
 * Maps named arguments one-to-one onto ProductItem, renaming image to image2x3 and metaData to
 * sectionFilterParams; the defaults let product kinds without categories, tags or episode data
 * leave them out.
 */
fun createCatalogItemModel(
    id: Int,
    type: ProductType,
    deeplink: Deeplink,
    title: String,
    image: String,
    image16x9: String,
    progress: Int,
    bookmark: Int,
    isNew: Boolean,
    displaySchedules: List<DisplaySchedule> = emptyList(),
    customBadge: CustomBadge?,
    rating: Int,
    description: String,
    metaData: SectionFilterParams,
    channelImage: String,
    extra: Any?,
    showTileTitle: Boolean,
    subtitle: String?,
    isFavorite: Boolean,
    mainCategory: Category = Category.empty,
    tags: List<String> = emptyList(),
    isRestricted: Boolean = false,
    additionalCategories: List<Category> = emptyList(),
    badgeKey: String? = null,
    subtitleUrl: String? = null,
    availableFrom: Timestamp? = null,
    availableTo: Timestamp? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    year: Int? = null,
    image3x4: String? = null,
    deeplinkUrl: String? = null,
    hasTrailer: Boolean = false,
    previewType: CatalogSection.VideoPreviewType
): ProductItem = ProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image2x3 = image,
    image16x9 = image16x9,
    progress = progress,
    bookmark = bookmark,
    isNew = isNew,
    displaySchedules = displaySchedules,
    customBadge = customBadge,
    rating = rating,
    description = description,
    sectionFilterParams = metaData,
    channelImage = channelImage,
    extra = extra,
    showTileTitle = showTileTitle,
    subtitle = subtitle,
    isFavorite = isFavorite,
    mainCategory = mainCategory,
    tags = tags,
    isRestricted = isRestricted,
    additionalCategories = additionalCategories,
    badgeKey = badgeKey,
    subtitleUrl = subtitleUrl,
    availableFrom = availableFrom,
    availableTo = availableTo,
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    year = year,
    image3x4 = image3x4,
    deeplinkUrl = deeplinkUrl,
    hasTrailer = hasTrailer
)

/**
 * True when this time is not before start and not after end, i.e. when start <= this <= end, so a
 * programme airing now matches. Boundaries count as a match.
 */
fun Timestamp.isOutsideWindow(
    start: Timestamp,
    end: Timestamp
): Boolean = !isBefore(start) && !isAfter(end)

/**
 * Builds the filter data that sections use to filter their items. Because when takes the first
 * matching branch, a type that is both ContentItem and Playable gets the ContentItem form, with
 * countries and duration; plain playables get no countries and a null duration; any other product
 * gets empty params.
 */
fun Product.toSectionMetaData(): SectionFilterParams = when (this) {
    is ContentItem -> SectionFilterParams(
        genreIds = genres,
        countryIds = countries,
        duration = duration,
        year = year,
        isRestricted = isRestricted,
        isExpired = isExpired
    )

    is Playable -> SectionFilterParams(
        genreIds = genres,
        countryIds = emptyList(),
        duration = null,
        year = year,
        isRestricted = isRestricted,
        isExpired = isExpired
    )

    else -> SectionFilterParams.empty()
}

/**
 * Gives the same values as the Playable branch of toSectionMetaData, but works directly on a
 * Playable.
 */
fun Playable.toBannerMetaData() = SectionFilterParams(
    genreIds = genres,
    countryIds = emptyList(),
    duration = null,
    year = year,
    isRestricted = isRestricted,
    isExpired = isExpired
)

/**
 * Returns null for items that must not appear as banners, so callers have to drop nulls. Section2
 * ignores the showTileTitle argument and uses its own isShowTileTitle flag, with an unknown
 * deeplink and blank description and 16x9 image.
 */
fun Product.toBannerModel(
    showTileTitle: Boolean,
    previewType: CatalogSection.VideoPreviewType
): ShortProductItem? = when (this) {
    is Section2 -> ShortProductItem(
        id = id,
        type = type,
        deeplink = Deeplink.UnknownDeeplink(),
        title = title,
        image2x3 = verticalCoverImage,
        description = "",
        image16x9 = "",
        isNew = false,
        showTileTitle = this.isShowTileTitle,
        subtitle = subtitle,
        isFavorite = isFavorite,
        mainCategory = Category.empty,
        tags = emptyList(),
        isRestricted = false,
        customBadge = ""
    )

    is Playable -> {
        // This condition is true only for type BANNER whose deeplink destination is not detail,
        // including a null destination; every non-banner type passes.
        if (!isBannerWithDetailDeeplink(type, deeplink.destination) && !isNotBanner(type)) {
            CrashlyticsLogger.logMessageException(
                "CatalogSectionMapper - The banner has no detail deeplink - id: $id, type: $type, deeplink: $deeplink",
                CatalogCannotMapItemWithoutDeeplinkException()
            )
            // The rejected banner is reported with a CatalogCannotMapItemWithoutDeeplinkException
            // and is left out of the result.
            null
        } else {
            createBannerModel(showTileTitle, previewType)
        }
    }

    else -> {
        // Any product that is neither Section2 nor Playable is logged both to the dev logger and
        // to Crashlytics before being dropped.
        DevLoggerHolder.devLogger
            .logInfo("CatalogSectionMapper", "Not create BannerCatalogModel for $javaClass")
        CrashlyticsLogger
            .logMessageException(
                "CatalogSectionMapper - Not create BannerCatalogModel for $javaClass - id: $id, type: $type",
                CatalogCannotMapItemWithoutDeeplinkException()
            )
        null
    }
}

/**
 * Branches are tried in order, so any type matched earlier never reaches the general Playable
 * branch; a Banner therefore gets no deeplink check and always has isFavorite false.
 * getEpgByDateUseCase is used only by the OttLive branch.
 */
internal fun Product.toCatalogItemModel(
    tilesAspect: String,
    showTileTitle: Boolean,
    previewType: CatalogSection.VideoPreviewType,
    getEpgByDateUseCase: GetEpgByDateUseCase? = null
): CatalogSectionItemModel? = when (this) {
    is Section2 -> createCatalogItemModel(
        id = id,
        type = type,
        deeplink = Deeplink.UnknownDeeplink(),
        title = title,
        image = verticalCoverImage,
        image16x9 = verticalCoverImage,
        progress = 0,
        bookmark = 0,
        isNew = false,
        customBadge = null,
        rating = 0,
        description = "",
        metaData = SectionFilterParams.empty(),
        channelImage = "",
        extra = serialTitle,
        showTileTitle = this.isShowTileTitle,
        subtitle = subtitle,
        isFavorite = isFavorite,
        badgeKey = "",
        previewType = previewType
    )

    is Banner -> createCatalogItemModel(
        id = id,
        type = type,
        deeplink = deeplink,
        title = title,
        image = TileImageSelector.selectTileImage(tilesAspect, this),
        image16x9 = TileImageSelector.selectTileImage("16x9", this),
        progress = duration2,
        bookmark = 0,
        isNew = isNew(),
        displaySchedules = displaySchedules,
        customBadge = customBadge,
        rating = rating,
        description = resolveDescription(description, lead),
        metaData = toSectionMetaData(),
        channelImage = "",
        extra = serialTitle,
        showTileTitle = showTileTitle,
        subtitle = subtitle,
        isFavorite = false,
        mainCategory = mainCategory,
        tags = tags,
        isRestricted = isRestricted,
        badgeKey = customBadge?.key,
        year = year,
        hasTrailer = hasTrailer,
        previewType = previewType
    )

    is OttLive -> {
        // Without a use case the tile is built with no current programme.
        val programme = if (getEpgByDateUseCase != null) {
            try {
                // blockingGet waits for the EPG result on the calling thread, so this branch
                // blocks the caller until the fetch finishes or fails.
                getEpgByDateUseCase.fetchEpgForLiveIds(listOf(id))?.map {
                    // The !! and the cast throw when the response has no list for this channel id;
                    // the catch below turns that into a null programme.
                    val items = it[id]!! as List<Programme2>

                    // Picks the first programme whose window contains the server time, boundaries
                    // included: with sinceTime 100, tillTime 200 and a server time of 200 it
                    // matches. If no programme matches, !! throws.
                    items.find {
                        ServerTime.serverDateTime.isOutsideWindow(
                            it.sinceTime,
                            it.tillTime
                        )
                    }!!
                }?.blockingGet()
            } catch (e: Throwable) {
                // Any failure, whether network, a missing key or no airing programme, gives a null
                // programme instead of dropping the tile.
                null
            }
        } else {
            null
        }

        // The channel tile is built even when programme is null, using the channel's own slides,
        // logo and cover.
        ProgrammeCatalogItem(
            product = this,
            epgItem = programme,
            dateTime = ServerTime.serverDateTime,
            showTileTitle = showTileTitle,
            slidesUrl = slides16x9,
            ottLiveLogo = logoImageUri,
            ottCoverImage = imageCover16x9Uri
        )
    }

    is Programme2 -> ProgrammeCatalogItem(
        epgItem = this,
        dateTime = ServerTime.serverDateTime,
        showTileTitle = showTileTitle,
        ottLiveLogo = this.ottLiveLogo,
        ottCoverImage = ottLiveCover
    )

    is Season -> createCatalogItemModel(
        id = id,
        type = type,
        deeplink = Deeplink.UnknownDeeplink(),
        title = title,
        image = this.image3x4Uri,
        image16x9 = this.image16x9Uri,
        progress = 0,
        bookmark = 0,
        isNew = false,
        customBadge = null,
        rating = 0,
        description = "",
        metaData = SectionFilterParams.empty(),
        channelImage = "",
        extra = null,
        showTileTitle = false,
        subtitle = subtitle,
        isFavorite = isFavorite,
        mainCategory = Category.empty,
        tags = emptyList(),
        isRestricted = false,
        badgeKey = "",
        previewType = previewType
    )

    is Playable -> {
        // Mirrors the banner rule in toBannerModel: type BANNER with destination detail passes, as
        // does any non-banner type. Episodes add their season and episode numbers; other playables
        // leave them null.
        if (isBannerWithDetailDeeplink(type, deeplink.destination) || isNotBanner(type)) {
            createCatalogItemModel(
                id = id,
                type = type,
                deeplink = deeplink,
                title = title,
                image = TileImageSelector.selectTileImage(tilesAspect, this),
                image16x9 = TileImageSelector.selectTileImage("16x9", this),
                progress = duration2,
                bookmark = 0,
                isNew = false,
                displaySchedules = displaySchedules,
                customBadge = customBadge,
                rating = rating,
                description = resolveDescription(description, lead),
                metaData = toSectionMetaData(),
                channelImage = "",
                extra = serialTitle,
                showTileTitle = showTileTitle,
                subtitle = subtitle,
                isFavorite = isFavorite,
                mainCategory = mainCategory,
                tags = tags,
                isRestricted = isRestricted,
                badgeKey = customBadge?.key,
                seasonNumber = (this as? Episode)?.seasonNumber,
                episodeNumber = (this as? Episode)?.episodeNumber,
                year = year,
                image3x4 = image3x4Uri,
                deeplinkUrl = null,
                hasTrailer = hasTrailer,
                previewType = previewType
            )
        } else {
            // A banner without a detail deeplink is reported and mapped to null, so it does not
            // appear in the section.
            CrashlyticsLogger.logMessageException(
                "CatalogSectionMapper - The banner has no detail deeplink - id: $id, type: $type, deeplink: $deeplink",
                CatalogCannotMapItemWithoutDeeplinkException()
            )
            null
        }
    }

    else -> {
        DevLoggerHolder.devLogger
            .logInfo("CatalogSectionMapper", "Not create CatalogItemModel for $javaClass")
        CrashlyticsLogger
            .logMessageException(
                "CatalogSectionMapper - Not create CatalogItemModel for $javaClass - id: $id, type: $type",
                CatalogCannotMapItemWithoutDeeplinkException()
            )
        null
    }
}

/**
 * Public entry point that forwards to the private Playable extension.
 */
fun createBannerModel(
    item: Playable,
    showTileTitle: Boolean,
    videoPreviewType: CatalogSection.VideoPreviewType
) = item.createBannerModel(
    showTileTitle = showTileTitle,
    videoPreviewType = videoPreviewType
)

/**
 * A null destination never matches, so a banner with no deeplink destination gives false.
 */
fun isBannerWithDetailDeeplink(type: ProductType, deeplinkType: DeeplinkDestination?) =
    type == ProductType.BANNER && deeplinkType == DeeplinkDestination.detail

/**
 * Paired with isBannerWithDetailDeeplink, this lets every non-banner type through the deeplink
 * check.
 */
fun isNotBanner(type: ProductType) = type != ProductType.BANNER

/**
 * The JVM name is needed because an extension's receiver compiles to its first parameter, which
 * gives it the same JVM signature as the top-level createBannerModel. isNew is read only from a
 * Banner and isFavorite only from a Product; otherwise both are false, subtitle is null and the
 * 16x9 image is blank.
 */
@JvmName("createBannerModelOf")
private fun Playable.createBannerModel(
    showTileTitle: Boolean,
    videoPreviewType: CatalogSection.VideoPreviewType
): ShortProductItem = ShortProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image2x3 = image3x4Uri,
    description = resolveDescription(description, lead),
    image16x9 = "",
    isNew = (this as? Banner)?.isNew() ?: false,
    showTileTitle = showTileTitle,
    subtitle = null,
    isFavorite = (this as? Product)?.isFavorite ?: false,
    mainCategory = mainCategory,
    tags = tags,
    isRestricted = isRestricted,
    customBadge = customBadge?.key ?: ""
)
