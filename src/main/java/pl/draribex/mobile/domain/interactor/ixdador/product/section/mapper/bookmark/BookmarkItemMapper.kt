/*
 * Turns one Bookmark into a ProductItem tile model. The public mapItem hands off to
 * mapContainerItem, which casts the bookmark's item to Playable and reads its favourite flag.
 * WATCHED bookmarks then go to mapWatchedItem, which builds a ProgrammeItemWithLabel for episodes
 * and a ProgrammeItem for everything else. Any other bookmark type goes to createCatalogItemModel.
 * Every path resolves the tile image twice: once with the caller's tilesAspect and once with the
 * fixed "16x9" aspect for the wide image.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.bookmark

import app.bookmark.Bookmark
import app.catalog.Playable
import app.catalog.Product
import app.catalog.duration2
import app.catalog.isRestricted
import app.menu.Category
import app.model.episode.Episode
import app.model.episode.Programme2
import app.catalog.model2.ProductItem
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductRepoHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.createCatalogItemModel
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.resolveDescription
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.resolveTileImage
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toBannerMetaData
import app.programme.ProgrammeItem
import app.programme.ProgrammeItemWithLabel

/**
 * Public entry point for a single bookmark; BookmarkListMapper calls it once per list element.
 */
fun mapItem(
    bookmark: Bookmark,
    tilesAspect: String,
    isWide: Boolean,
    productRepository: ProductRepoHolder
): ProductItem {
    return mapContainerItem(
        bookmark = bookmark,
        tilesAspect = tilesAspect,
        isWide = isWide,
        productRepository = productRepository
    )
}

/**
 * Only called for WATCHED bookmarks, with the Playable and favourite flag already extracted by
 * mapContainerItem.
 */
private fun mapWatchedItem(
    bookmark: Bookmark,
    playable: Playable,
    tilesAspect: String,
    isWide: Boolean,
    isFavorite: Boolean,
    productRepository: ProductRepoHolder
): ProductItem {
    // The branch is chosen by the declared product type, not by the runtime class of the object.
    return if (playable.type == Product.ProductType.EPISODE) {
        // An EPISODE type is taken to mean the object is an Episode; if it is not, this cast
        // throws ClassCastException. The episode branch fills series fields (serialId,
        // serialTitle, episode and season numbers, isHd) and takes mainCategory from the playable.
        val episode = playable as Episode
        ProgrammeItemWithLabel(
            id = playable.id,
            type = playable.type,
            deeplink = playable.deeplink,
            title = playable.title,
            image = resolveTileImage(playable.type, tilesAspect, playable),
            imageWide = resolveTileImage(playable.type, "16x9", playable),
            duration = playable.duration2,
            playTime = bookmark.playTime,
            hasTrailer = playable.hasTrailer,
            displaySchedules = playable.displaySchedules,
            customBadge = playable.customBadge,
            rating = playable.rating,
            description = resolveDescription(playable.description, playable.lead),
            bannerMetaData = playable.toBannerMetaData(),
            dateLabel = "",
            serialMetadata = null,
            isWide = isWide,
            itemId = bookmark.item.subtitle,
            isFavorite = isFavorite,
            serialId = episode.serialId,
            serialTitle = episode.serialTitle,
            episodeNumber = episode.episodeNumber,
            seasonNumber = episode.seasonNumber,
            year = playable.year,
            mainCategory = playable.mainCategory,
            isHd = episode.isHd,
            tags = playable.tags,
            programmeGenres = playable.genres,
            customBadgeKey = playable.customBadge?.key.orEmpty(),
            coverUri3x4 = playable.image3x4Uri,
            shareUrl = (playable as? Programme2)?.shareUrl
        )
    } else {
        // Non-episode items that are not Programme2 get null sinceTime, tillTime and ott live
        // fields. This branch always sets mainCategory to Category.empty and isFree to false,
        // whatever the playable carries.
        val serialforEpisode = playable as? Programme2
        ProgrammeItem(
            id = playable.id,
            type = playable.type,
            deeplink = playable.deeplink,
            title = playable.title,
            image = resolveTileImage(playable.type, tilesAspect, playable),
            imageWide = resolveTileImage(playable.type, "16x9", playable),
            duration = playable.duration2,
            playTime = bookmark.playTime,
            hasTrailer = playable.hasTrailer,
            displaySchedules = playable.displaySchedules,
            customBadge = playable.customBadge,
            rating = playable.rating,
            description = resolveDescription(playable.description, playable.lead),
            bannerMetaData = playable.toBannerMetaData(),
            dateLabel = "",
            serialMetadata = null,
            isWide = isWide,
            itemId = bookmark.item.subtitle,
            isFavorite = isFavorite,
            mainCategory = Category.empty,
            isFree = false,
            tags = playable.tags,
            programmeGenres = playable.genres,
            sinceTime = serialforEpisode?.sinceTime,
            tillTime = serialforEpisode?.tillTime,
            customBadgeKey = playable.customBadge?.key,
            ottLiveCaptureUri = serialforEpisode?.ottLiveLogo,
            ottLiveCoverUri = serialforEpisode?.ottLiveCover,
            ottLiveTitle = serialforEpisode?.ottLiveTitle,
            year = playable.year,
            coverUri3x4 = playable.image3x4Uri,
            shareUrl = (playable as? Programme2)?.shareUrl
        )
    }
}

private fun mapContainerItem(
    bookmark: Bookmark,
    tilesAspect: String,
    isWide: Boolean,
    productRepository: ProductRepoHolder
): ProductItem {
    // The bookmark's item must be a Playable, or this cast throws ClassCastException before any
    // mapping happens.
    val playable = bookmark.item as Playable
    // Items that are not a Product are treated as not favourite.
    val isFavorite = (bookmark.item as? Product)?.isFavorite ?: false

    // WATCHED bookmarks return here, so createCatalogItemModel below only sees the other bookmark
    // types.
    if (bookmark.bookmarkType == Bookmark.BookmarkType.WATCHED) {
        return mapWatchedItem(bookmark, playable, tilesAspect, isWide, isFavorite, productRepository)
    }

    val serialforEpisode = playable as? Programme2

    // Source fields land under different parameter names here: duration2 goes to progress,
    // playTime to bookmark, hasTrailer to isNew and isWide to showTileTitle. isRestricted and
    // previewType are passed only on this path.
    return createCatalogItemModel(
        id = playable.id,
        type = playable.type,
        deeplink = playable.deeplink,
        title = playable.title,
        image = resolveTileImage(playable.type, tilesAspect, playable),
        image16x9 = resolveTileImage(playable.type, "16x9", playable),
        progress = playable.duration2,
        bookmark = bookmark.playTime,
        isNew = playable.hasTrailer,
        displaySchedules = playable.displaySchedules,
        customBadge = playable.customBadge,
        rating = playable.rating,
        description = resolveDescription(playable.description, playable.lead),
        metaData = playable.toBannerMetaData(),
        channelImage = "",
        extra = null,
        showTileTitle = isWide,
        subtitle = bookmark.item.subtitle,
        isFavorite = isFavorite,
        mainCategory = playable.mainCategory,
        tags = playable.tags,
        isRestricted = playable.isRestricted,
        badgeKey = playable.customBadge?.key,
        subtitleUrl = serialforEpisode?.ottLiveTitle,
        year = playable.year,
        image3x4 = playable.image3x4Uri,
        deeplinkUrl = (playable as? Programme2)?.shareUrl,
        previewType = playable.previewType
    )
}
