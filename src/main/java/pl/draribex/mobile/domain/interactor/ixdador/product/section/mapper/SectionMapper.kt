/*
 * Turns one catalog section into one of several preview models for display. The preview is picked
 * by the section's layout type, its content type and whether tabs are enabled. createSection is
 * the entry point and chooses the branch. Most branches pass the section's raw items to
 * createItems, which either maps the watched or favourite bookmark lists through
 * BookmarkListMapper or converts the Product items through mapTiles. Billboard and collection
 * layouts use their own item mappers, and the EPG layout passes programme entries straight
 * through. Tile aspect strings such as "2x3" are split into two integers for the preview size,
 * with 16x9 used where a layout ignores the section's own aspect.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper

import app.bookmark.Bookmark
import app.catalog2.CatalogSection
import app.catalog.model2.BannerPreview
import app.catalog.model2.BasicPreview
import app.catalog.model2.BillboardCarouselSection
import app.catalog.model2.CardPreview
import app.catalog.model2.CatalogSectionItemModel
import pl.draribex.mobile.domain.model.section.CatalogSectionModel
import app.catalog.model2.CountPreview
import app.catalog.model2.EmptyPreview
import app.catalog.model2.ItemsPreview
import app.catalog.model2.LivePreview
import app.catalog.model2.LogoPreview
import app.catalog.model2.RowPreview
import app.catalog.model2.ShortProductItem
import app.catalog.model2.SortOrder
import app.catalog.model2.SortedPreview
import app.catalog.model2.TextPreview
import app.catalog.model2.TilePreview
import app.model.episode.BaseProgramme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.bookmark.BookmarkListMapper
import pl.draribex.mobile.domain.model.redgalaxyitem.ContainerDescriptionItem
import app.catalog.Product
import time.Timestamp

/**
 * Holds no mutable state apart from the two dependencies, which Koin's inject resolves lazily on
 * first access. Each call to createSection builds new models from its arguments only.
 */
@Suppress("NestedBlockDepth", "DefaultLocale", "LongMethod")
object SectionMapper : KoinComponent {

    /**
     * Category id given to the GRID preview when the section has no main category.
     */
    val NO_INDEX = -1

    private const val DEFAULT_WIDTH = 16
    private const val DEFAULT_HEIGHT = 9
    /**
     * Evaluates to "16x9". getTilesAspect returns it for every section mapped with isListSection
     * false.
     */
    private const val DEFAULT_ASPECT = "${DEFAULT_WIDTH}x$DEFAULT_HEIGHT"

    private val domainInteractor: Logger by inject()
    /**
     * Passed into each Product conversion done by mapTiles. mapCollectionItems does not pass it.
     */
    private val liveInteractor: GetEpgByDateUseCase by inject()

    private fun createItems(
        isListSection: Boolean,
        items: List<*>,
        watchedBookmarks: List<Bookmark>?,
        isWatched: Boolean,
        favouriteBookmarks: List<Bookmark>?,
        isFavorite: Boolean,
        tilesAspect: String,
        isShowTileTitle: Boolean,
        videoPreviewType: CatalogSection.VideoPreviewType
    ): List<CatalogSectionItemModel> {
        // Watched takes precedence over favourite, so a section flagged as both shows only the
        // watched bookmarks. The section items are ignored whenever either flag is set. Otherwise
        // only the Product entries of the untyped items list are kept, and elements of any other
        // type are dropped before mapTiles.
        return when {
            isWatched -> mapBookmarkTiles(watchedBookmarks, getTilesAspect(isListSection, tilesAspect), isShowTileTitle)
            isFavorite -> mapBookmarkTiles(
                favouriteBookmarks,
                getTilesAspect(isListSection, tilesAspect),
                isShowTileTitle
            )
            else -> mapTiles(items.filterIsInstance<Product>(), getTilesAspect(isListSection, tilesAspect), isShowTileTitle, videoPreviewType)
        }
    }

    /**
     * Non-list sections always get 16x9 tiles, whatever aspect the section declares. These are
     * banners and, with tabs disabled, the two-line layouts. For example, a list section declaring
     * "2x3" keeps "2x3", while a banner declaring "2x3" gets "16x9".
     */
    private fun getTilesAspect(isListSection: Boolean, tilesAspect: String): String {
        return if (isListSection) {
            tilesAspect
        } else {
            DEFAULT_ASPECT
        }
    }

    // Falls back to the second image when the first one is blank.
    private fun getLogoImageUrl(imageUrl: String, fallbackUrl: String): String {
        // isBlank also treats a whitespace-only URL as missing, so "   " falls back as well.
        return if (imageUrl.isBlank()) fallbackUrl else imageUrl
    }

    /**
     * Produces billboard carousel entries rather than tiles, and unlike createItems it does not go
     * through BookmarkListMapper.
     */
    private fun mapBillboardItems(
        items: List<*>,
        watchedBookmarks: List<Bookmark>?,
        isWatched: Boolean,
        favouriteBookmarks: List<Bookmark>?,
        isFavorite: Boolean,
        isShowTileTitle: Boolean,
        videoPreviewType: CatalogSection.VideoPreviewType
    ): List<ShortProductItem> {
        // The same precedence holds as in createItems: watched first, then favourite, then section
        // products. Products whose toBannerModel returns null are dropped.
        return when {
            // Each bookmark's item is cast to ContainerDescriptionItem, so a bookmark holding any
            // other type throws ClassCastException and aborts the whole mapping. A null bookmark
            // list gives an empty carousel.
            isWatched -> watchedBookmarks?.map {
                createBannerModel((it.item as ContainerDescriptionItem), isShowTileTitle, videoPreviewType)
            } ?: listOf()
            isFavorite -> favouriteBookmarks?.map {
                createBannerModel((it.item as ContainerDescriptionItem), isShowTileTitle, videoPreviewType)
            } ?: listOf()
            else -> items.filterIsInstance<Product>().map { it.toBannerModel(isShowTileTitle, videoPreviewType) }.filterNotNull()
        }
    }

    /**
     * Creates a new BookmarkListMapper on each call and forwards the aspect and title flag
     * unchanged. How a null list is handled is decided by that mapper.
     */
    fun mapBookmarkTiles(
        bookmarks: List<Bookmark>?,
        tilesAspect: String,
        isShowTileTitle: Boolean
    ): List<CatalogSectionItemModel> {
        return BookmarkListMapper().mapBookmarks(bookmarks, tilesAspect, isShowTileTitle)
    }

    fun mapTiles(
        items: List<Product>,
        tilesAspect: String,
        isShowTileTitle: Boolean,
        previewType: CatalogSection.VideoPreviewType
    ): List<CatalogSectionItemModel> {
        // mapNotNull drops products whose conversion returns null and keeps the order of the rest.
        // For example, five products with one unconvertible give four tiles.
        return items.mapNotNull { item ->
            item.toCatalogItemModel(
                tilesAspect,
                isShowTileTitle,
                previewType,
                liveInteractor,
            )
        }
    }

    /**
     * Used only for COLLECTION layouts. The bookmark lists are never consulted, even for a watched
     * or favourite section, and the section's own tilesAspect is used without the 16x9 default.
     * The EPG use case is not handed to the conversion here.
     */
    private fun mapCollectionItems(
        items: List<*>,
        tilesAspect: String,
        isShowTileTitle: Boolean,
        videoPreviewType: CatalogSection.VideoPreviewType
    ): List<CatalogSectionItemModel> {
        // Non-Product elements are filtered out first, then null conversions are removed.
        return items.filterIsInstance<Product>().map { item ->
            item.toCatalogItemModel(
                tilesAspect = tilesAspect,
                showTileTitle = isShowTileTitle,
                previewType = videoPreviewType
            )
        }.filterNotNull()
    }

    /**
     * Branches are tested from top to bottom and the first match wins, so reordering them changes
     * which preview a section gets. By default there are no bookmark lists and sorting is by title
     * ascending.
     */
    fun createSection(
        section: CatalogSection,
        isTabsEnabled: Boolean,
        watchedBookmarks: List<Bookmark>? = null,
        favouriteBookmarks: List<Bookmark>? = null,
        sortingEnum: SortOrder = SortOrder.TITLE_ASC
    ): CatalogSectionModel {
        // With tabs disabled, BANNER and BILLBOARD both become a fixed 16x9 banner. The BILLBOARD
        // branch further down is therefore reached only when tabs are enabled.
        return if ((section.layoutType == CatalogSection.LayoutType.BANNER || section.layoutType == CatalogSection.LayoutType.BILLBOARD) && !isTabsEnabled) {
            BannerPreview(
                height = DEFAULT_HEIGHT,
                width = DEFAULT_WIDTH,
                headerTitle = section.getTitleIfShown(),
                items = createItems(
                    isListSection = false,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.EPG) {
            // The timestamp is taken at mapping time, and only BaseProgramme entries survive the
            // filter. The watched and favourite flags play no part in this layout.
            LivePreview(
                title = section.getTitleIfShown(),
                mainCategoryId = section.mainCategory?.id,
                timeStamp = Timestamp.now(),
                lives = section.items.filterIsInstance<BaseProgramme>(),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.contentType == CatalogSection.ContentType.CATALOG) {
            // Content type CATALOG is checked before all the remaining layout types, so a catalog
            // section with, say, a GRID or ONE_LINE layout still becomes a SortedPreview.
            // mainCategory must be non-null here, or !! throws NullPointerException. tilesAspect
            // must have the form "AxB" with integer parts: "2x3" gives heightFit 2 and widthFit 3.
            // A string with no "x" throws IndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException. The same parsing applies in each later branch that splits the
            // aspect. itemsCount is set to 0 and tabs start empty instead of being derived from
            // the items.
            SortedPreview(
                category = section.mainCategory!!.id,
                title = section.getTitleIfShown(),
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                itemsCount = 0,
                tabs = emptyList(),
                sortingEnum = sortingEnum,
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.GRID) {
            // A missing main category becomes NO_INDEX (-1) here instead of throwing as the
            // catalog branch does. itemsCount is likewise fixed at 0.
            CountPreview(
                category = section.mainCategory?.id ?: NO_INDEX,
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                itemsCount = 0,
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.COLLECTION) {
            // Items come from mapCollectionItems rather than createItems, so this is the only tile
            // layout whose content ignores the bookmark lists.
            ItemsPreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = mapCollectionItems(
                    items = section.items,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.ONE_LINE_SMALL_CIRCLE) {
            // Small-circle rows use the section aspect for both the preview size and each tile,
            // through isListSection true.
            RowPreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.ONE_LINE_LARGE_CIRCLE) {
            BasicPreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.ONE_LINE) {
            // ONE_LINE and TWO_LINES_WITH_ADVERT both produce a CardPreview with identical
            // arguments, so the two layouts look the same.
            CardPreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.ONE_LINE_TOP) {
            // Only the first 10 section items are considered. When the section is watched or
            // favourite, the bookmark lists are used instead and are not cut to 10.
            TilePreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items.take(10),
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.TWO_LINES) {
            // With tabs disabled, the default pair is passed as height 16 and width 9, and
            // isListSection false makes the tiles "16x9" as well. With tabs enabled, both the size
            // and the tiles come from tilesAspect, so "4x3" gives height 4 and width 3.
            TextPreview(
                height = if (isTabsEnabled) section.tilesAspect.split("x")[0].toInt() else DEFAULT_WIDTH,
                width = if (isTabsEnabled) section.tilesAspect.split("x")[1].toInt() else DEFAULT_HEIGHT,
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = isTabsEnabled,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.TWO_LINES_WITH_LOGO) {
            // Prefers the 3x4 image. If both images are blank, the blank 16x9 value is passed on.
            val imageUrl = getLogoImageUrl(section.image3x4, section.image16x9)

            // Sizing and tile aspect follow the same tabs rule as TWO_LINES.
            LogoPreview(
                imageUrl = imageUrl,
                height = if (isTabsEnabled) section.tilesAspect.split("x")[0].toInt() else DEFAULT_WIDTH,
                width = if (isTabsEnabled) section.tilesAspect.split("x")[1].toInt() else DEFAULT_HEIGHT,
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = isTabsEnabled,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks =
                    favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.TWO_LINES_WITH_ADVERT) {
            // Same arguments as the ONE_LINE branch.
            CardPreview(
                heightFit = section.tilesAspect.split("x")[0].toInt(),
                widthFit = section.tilesAspect.split("x")[1].toInt(),
                title = section.getTitleIfShown(),
                items = createItems(
                    isListSection = true,
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    tilesAspect = section.tilesAspect,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else if (section.layoutType == CatalogSection.LayoutType.BILLBOARD) {
            // Reached only with tabs enabled, because the first branch catches BILLBOARD
            // otherwise. Items become banner entries through mapBillboardItems rather than tiles.
            BillboardCarouselSection(
                title = section.getTitleIfShown(),
                items = mapBillboardItems(
                    items = section.items,
                    watchedBookmarks = watchedBookmarks,
                    isWatched = section.isSubscriberWatched,
                    favouriteBookmarks = favouriteBookmarks,
                    isFavorite = section.isSubscriberFavourite,
                    isShowTileTitle = section.isShowTileTitle,
                    videoPreviewType = section.videoPreviewType
                ),
                isShowTileTitle = section.isShowTileTitle,
                videoPreviewType = section.videoPreviewType
            )
        } else {
            // Any other layout ends up here, including BANNER with tabs enabled unless its content
            // type is CATALOG. The result is an empty preview that carries only the title flag.
            EmptyPreview(section.isShowTileTitle)
        }
    }

    /**
     * Returns null rather than an empty string when the section hides its title, so each preview
     * receives a nullable header.
     */
    private fun CatalogSection.getTitleIfShown(): String? {
        return if (isShowTitle) title else null
    }
}
