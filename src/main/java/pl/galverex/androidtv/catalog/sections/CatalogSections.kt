/*
 * Converts content-layer lists, sections and items into Leanback section view models for the
 * catalog screen. Each section builder maps its raw items through toItemUiModels or toUiModels and
 * loads the result into a new ArrayObjectAdapter built from the caller's PresenterSelector. It
 * then pairs that adapter with widths, spacing and padding read from CatalogSectionConst. Item
 * mapping offers each item to the injected CatalogItemMapper first and uses the local per-type
 * builders only when the mapper declines it. Tab strips come from prependPreviewItem, which puts a
 * localized footer button ahead of the ranked tabs, and the paged and tabbed grid builders call
 * prefetch once their adapter is filled.
 */
package pl.galverex.androidtv.catalog.sections

import android.net.Uri
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import app.card.oneline.CardState
import app.card.oneline.CompactOneLineCard
import app.card.oneline.DefaultCardState
import app.card.oneline.FixedOneLineCard
import app.card.oneline.OneLineCard
import app.card.oneline.OpenOneLineCard
import app.card.oneline.SimpleOneLineCard
import app.catalog.model.ImageUiModel
import app.catalog.models.BannerItem
import app.catalog.models.BannerTextItem
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.CatalogTileItem
import app.catalog.models.SearchFilter
import app.catalog.models.MoreItemUiModel
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.catalog.models.SectionParameters
import app.catalog.util.mapToBadges
import app.catalog.util.TextFormatter
import app.content.BannerSection
import app.content.BaseList
import app.content.BillboardSection
import app.content.ChannelList
import app.content.ContentItem
import app.content.EpgSection
import app.content.FeedList
import app.content.GridList
import app.content.LogoList
import app.content.NamedItem
import app.content.PagedList
import app.content.RailList
import app.content.ScheduledItem
import app.content.SearchList
import app.content.SortedList
import app.content.SortingSection
import app.content.TabList
import app.content.TeaserItem
import content.DisplaySchedule
import app.filters.MovieFilter
import app.paid.PaidItem
import model.PaymentSchedule
import pl.draribex.mobile.res.AppResources
import buttons.ButtonViewModel
import catalog.config.GridConfig
import catalog.config.TabsConfig
import catalog.section.GridItemSpec
import catalog.section.PagedGridSection
import catalog.section.TabbedGridSection
import app.catalog3.GridImageViewModel
import app.catalog3.GridTextViewModel
import config.CatalogSectionConst
import mapper.CatalogItemMapper
import mapper.DefaultCatalogItemMapper
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.StringIds
import spacing.ItemSpacing
import tiles.TileMapper
import app.epg.ChannelModel
import app.model.episode.MediaItem
import app.preview.PreviewItem
import ui.channels.ChannelListModel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Chooses the item model in a fixed order. A mapper that reports the item as supported wins
 * whatever its type, and its result is cast to CatalogItemUiModel2, so a mapper returning any
 * other type throws ClassCastException here. Only unsupported items are routed by type, and
 * unlisted types fall to the default model along with the section key.
 */
internal fun ContentItem.toItemUiModel(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType,
    sectionKey: String? = null
): CatalogItemUiModel2 =
    when {
        catalogItemMapper.isSupported(this) ->
            catalogItemMapper.mapItem(
                this,
                index, itemWidth, itemHeight, sectionKey, previewType
            ) as CatalogItemUiModel2
        // Live, programme and clip items go through their own builders. These currently produce
        // the same default model but receive no section key.
        type == CatalogItemType.OTT_LIVE ->
            toLiveItem(
                index,
                itemWidth,
                itemHeight,
                previewType
            )
        type == CatalogItemType.OTT_PROGRAMME ->
            toProgrammeItem(
                index,
                itemWidth,
                itemHeight,
                previewType
            )
        // MORE items become a MoreItemUiModel rather than a regular tile, and previewType and
        // sectionKey play no part for them.
        type == CatalogItemType.MORE ->
            toMoreItem(index, itemWidth, itemHeight)
        type == CatalogItemType.CLIP ->
            toClipItem(
                index,
                itemWidth,
                itemHeight,
                previewType
            )
        else ->
            toDefaultItem(
                index,
                itemWidth,
                itemHeight,
                previewType,
                sectionKey
            )
    }

/**
 * Every element must be a ContentItem or the cast throws ClassCastException. All items receive the
 * same index, width and height, so index identifies the section rather than an item's place in the
 * list. An empty list gives an empty result.
 */
internal fun List<*>.toItemUiModels(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper = DefaultCatalogItemMapper(),
    previewType: PreviewType,
    sectionKey: String? = null
): List<CatalogItemUiModel2> =
    map { (it as ContentItem).toItemUiModel(index, itemWidth, itemHeight, catalogItemMapper, previewType, sectionKey) }

/**
 * Clip, programme and live items share toDefaultItem but keep a separate entry point for each
 * type.
 */
private fun ContentItem.toClipItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel2 =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

private fun ContentItem.toProgrammeItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel2 =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

private fun ContentItem.toLiveItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel2 =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

/**
 * Both the mapper and the fallback receive a fixed 16 by 9 size, so teasers never use a section's
 * cell size.
 */
internal fun TeaserItem.toUiModel(
    index: Int,
    sectionKey: String?,
    previewType: PreviewType,
    catalogItemMapper: CatalogItemMapper
): CatalogItemUiModel2 =
    if (catalogItemMapper.isSupported(this)) {
        catalogItemMapper.mapItem(this, index, 16, 9, sectionKey, previewType) as CatalogItemUiModel2
    } else {
        // In the fallback tile, paid product info is always empty, and the paid label text is
        // looked up through I18nManager on every call.
        CatalogTileItem(
            id, type, payload, isTeaser, itemImageUri,
            title, lead, metaData, PaidProductInfo.empty(),
            I18nManager.getStringResource(StringIds.paidLabel),
            false, tag, 16, 9, true, previewType
        )
    }

/**
 * Builds the more tile from the item's payload and tag plus the given index and size.
 */
private fun ContentItem.toMoreItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int
): CatalogItemUiModel2 =
    MoreItemUiModel(index, payload, "", tag, itemWidth, itemHeight)

/**
 * A preview item carries its age rating in the number slot (SectionItemMapper); any other item's
 * number is its own (an episode's in its season), and its rating is that of the product it holds.
 */
internal val ContentItem.ageRating: Int?
    get() = if (this is PreviewItem) number else (payload as? MediaItem)?.rating

/**
 * Builds the general tile. The index becomes sectionId, the payload becomes the deeplink, isTeaser
 * becomes hasTrailer, and the width and height become xAxis and yAxis. Both image strings go
 * through Uri.parse. The rating comes from ageRating, so preview items report their number here.
 * Only displaySchedules entries that are DisplaySchedule instances feed the product badges; other
 * entries are dropped.
 */
private fun ContentItem.toDefaultItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType,
    sectionKey: String? = null
): CatalogItemUiModel2 =
    CatalogItemUiModel2(
        sectionId = index,
        id = id,
        type = type,
        deeplink = payload,
        imageUiModel = ImageUiModel(
            Uri.parse(itemImageUri),
            Uri.parse(previewImageUri),
            channelImage
        ),
        playTime = progress,
        hasTrailer = isTeaser,
        durationSecs = duration,
        title = title,
        description = description,
        metaData = metaData,
        paidProductInfo = paidProductInfo,
        productBadges = displaySchedules.filterIsInstance<DisplaySchedule>().mapToBadges(),
        tileBadge = badge,
        rating = ageRating,
        customData = tag,
        xAxis = itemWidth,
        yAxis = itemHeight,
        previewType = previewType,
        showTileTitle = true
    )

/**
 * Joins the filter's parts into one badge string. appendArticles applies only to the genres part,
 * and commonOriginal only to the countries part.
 */
internal fun MovieFilter.formatBadges(
    appendArticles: Boolean = true,
    commonOriginal: Boolean = true,
    separator: String = " | "
): String {
    val filters = ArrayList<SearchFilter>()
    // Badges appear in a fixed order: genres, countries, min year, max year. Empty lists and null
    // years add nothing.
    if (genres.isNotEmpty()) filters.add(SearchFilter.GenresFilter(genres, appendArticles))
    if (countries.isNotEmpty()) filters.add(SearchFilter.CountriesFilter(countries, commonOriginal))
    minYear?.let { filters.add(SearchFilter.DurationFilter(it)) }
    maxYear?.let { filters.add(SearchFilter.YearFilter(it)) }
    // With no parts, the formatter is skipped and an empty string is returned. For example, a
    // filter with genres and a maxYear gives two parts joined by the separator, which is " | " by
    // default.
    return if (filters.isNotEmpty()) {
        TextFormatter.formatItems(
            AppResources.resources,
            filters.toTypedArray(),
            separator = separator
        ).toString()
    } else {
        ""
    }
}

/**
 * The item's own position goes into GridItemSpec. rank is the first ButtonViewModel value and
 * width is the first GridItemSpec value. prependPreviewItem fills rank with the tab's list index
 * and width with its own rank argument.
 */
internal fun NamedItem.toRankedItem(
    rank: Int,
    index: Int,
    aspectRatio: String,
    width: Int,
    showBadges: Boolean,
    previewType: PreviewType
): ButtonViewModel =
    ButtonViewModel(
        rank,
        name,
        GridItemSpec(
            width,
            index,
            id,
            position,
            name,
            aspectRatio,
            showBadges,
            previewType
        )
    )

/**
 * Takes the cell width from cellWidth. When no itemSpacing is given, spacing defaults to an
 * ItemSpacing whose orientation is the section spacing, a pattern most builders below repeat.
 */
internal fun FeedList.toRowSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): SimpleOneLineCard =
    SimpleOneLineCard(
        index,
        lazy,
        title,
        catalogSectionConst.cellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            // Position and id go in as the preview columns and rows, and the title is
            // attached to every item.
            setItems(items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title), null)
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/**
 * Banner rows take their width from bannerWidth and, unlike toRowSection, accept no ItemSpacing.
 * Items are still mapped with the list's position and id as their width and height, with the title
 * as section key.
 */
internal fun RailList.toBannerSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): DefaultCardState =
    DefaultCardState(
        index,
        lazy,
        title,
        catalogSectionConst.bannerWidth(),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        }
    )

/**
 * Works like the row section apart from using carouselCellWidth and stamping a sort order on each
 * item.
 */
internal fun ChannelList.toGridSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): FixedOneLineCard =
    FixedOneLineCard(
        index,
        lazy,
        title,
        catalogSectionConst.carouselCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            val uiModels =
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title)
            // The lambda's position is the item's list index and shadows the list's own position
            // property. sortOrder runs 0, 1, 2 in list order and is set before the models reach
            // the adapter.
            uiModels.forEachIndexed { position, item ->
                item.sortOrder = position
            }
            setItems(uiModels, null)
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/**
 * Compact cards use carouselCellWidth, the same width source as toGridSection and toFlowSection.
 */
internal fun PagedList.toCatalogSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): CompactOneLineCard =
    CompactOneLineCard(
        index,
        lazy,
        title,
        catalogSectionConst.carouselCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/**
 * Open cards take their width from gridCellWidth.
 */
internal fun TabList.toCardsSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): OpenOneLineCard =
    OpenOneLineCard(
        index,
        lazy,
        title,
        catalogSectionConst.gridCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/**
 * Differs from toCatalogSection only in the card type it returns.
 */
internal fun GridList.toFlowSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): OneLineCard =
    OneLineCard(
        index,
        lazy,
        title,
        catalogSectionConst.carouselCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/**
 * Every epgs entry must be a ChannelModel or the cast throws. The tab adapter gets the footer
 * button first and then the tabs, with a fixed "16x9" aspect and rank 1. A null isAutoplayEnabled
 * is treated as true for badges.
 */
internal fun EpgSection.toTabsSection(
    index: Int,
    lazy: Boolean,
    tabsPresenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): ChannelListModel =
    ChannelListModel(
        index,
        lazy,
        selectedIndex,
        selectedDate = selectedDate,
        channelList = epgs.map { it as ChannelModel },
        tabsAdapter = ArrayObjectAdapter(tabsPresenter).apply {
            setItems(
                tabs.prependPreviewItem(
                    index,
                    selectedIndex,
                    "16x9",
                    rank = 1,
                    showBadges = isAutoplayEnabled ?: true,
                    previewType = previewType
                ),
                null
            )
        }
    )

/**
 * Builds a pageable grid whose items are mapped with pageSize and totalCount as their width and
 * height. The adapter is filled before PagedGridSection is created.
 */
internal fun SortedList.toPagedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    loadThreshold: Int
): PagedGridSection {
    // Column count and max rows both come from catalogSectionConst and feed countFittingItems. Its
    // result becomes the fourth SectionParameters value.
    val columnCount = catalogSectionConst.columnCount()
    val idx = id
    val sectionKey = title
    val adapter = ArrayObjectAdapter(presenter).apply {
        setItems(
            items.toItemUiModels(index, pageSize, totalCount, catalogItemMapper, previewType, title),
            null
        )
    }
    // SectionParameters receives columnCount, pageSize, totalCount and the fitting count in that
    // order, and a null isAutoplayEnabled turns badges on.
    val pagedSection = PagedGridSection(
        index,
        lazy,
        idx,
        sectionKey,
        adapter,
        position,
        sectionParametersUiModel = SectionParameters(
            columnCount,
            pageSize,
            totalCount,
            countFittingItems(catalogSectionConst, pageSize, totalCount, getMaxRows(catalogSectionConst), columnCount),
            catalogSectionConst.sectionSpacing(),
            false,
            null,
            isSyncEnabled = true,
            showBadges = isAutoplayEnabled ?: true,
            loadThreshold,
            previewMode = previewType,
        )
    )

    // A section that already holds all its items asks for no further page.
    pagedSection.ready = items.size < totalCount
    // Loads the next page right away when the current page is already covered by the items.
    if (pagedSection.currentPage() <= items.size) {
        pagedSection.prefetch()
    }

    return pagedSection
}

/**
 * Builds a grid with a tab strip. A fittingItems value from the caller skips countFittingItems;
 * otherwise the count is computed with totalCount passed before pageSize. The same rows value
 * becomes the tabs' rank and the SectionParameters fitting count, and the section id goes in as
 * the footer's selected index.
 */
internal fun SortingSection.toTabbedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    tabsPresenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    fittingItems: Int? = null,
    tabsConfig: TabsConfig,
    insets: GridConfig? = null,
    loadThreshold: Int
): TabbedGridSection {
    val columnCount = catalogSectionConst.columnCount()
    val rows = fittingItems
        ?: countFittingItems(catalogSectionConst, totalCount, pageSize, getMaxRows(catalogSectionConst), columnCount)
    val nextSection = TabbedGridSection(
        index,
        lazy,
        id,
        title,
        ArrayObjectAdapter(tabsPresenter).apply {
            // The aspect string is built from totalCount and pageSize, for example "16x9" when totalCount is
            // 16 and pageSize is 9.
            setItems(tabs.prependPreviewItem(index, id, "${totalCount}x${pageSize}", rows, isAutoplayEnabled ?: true, previewType), null)
        },
        ArrayObjectAdapter(presenter).apply {
            // Items are mapped with totalCount and pageSize as their width and height, the same
            // order used in the aspect string.
            setItems(
                items.toItemUiModels(index, totalCount, pageSize, catalogItemMapper, previewType, title),
                null
            )
        },
        position,
        sorting,
        null,
        tabsConfig,
        insets,
        SectionParameters(
            columnCount,
            totalCount,
            pageSize,
            rows,
            catalogSectionConst.sectionSpacing(),
            false,
            null,
            isSyncEnabled = true,
            showBadges = isAutoplayEnabled ?: true,
            loadThreshold,
            previewMode = previewType
        )
    )
    // Prefetches at once when currentPage() is no greater than the number of mapped items. For
    // example, a currentPage() of 2 with 20 items triggers it, while an empty list triggers it
    // only when currentPage() is 0 or less.
    if (nextSection.currentPage() <= items.size) {
        nextSection.prefetch()
    }
    return nextSection
}

/**
 * Search sections use posterWidth and, like banner rows, take no ItemSpacing.
 */
internal fun SearchList.toSearchSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): CardState =
    CardState(
        index,
        lazy,
        title,
        catalogSectionConst.posterWidth(),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        }
    )

/**
 * Featured banners map their items as teasers with a null section key. Top and bottom padding come
 * from catalogSectionConst, and the preload flag stands where other builders pass lazy.
 */
internal fun BannerSection.toFeaturedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    preload: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): BannerItem =
    BannerItem(
        index,
        preload,
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toUiModels(index, null, previewType, catalogItemMapper),
                null
            )
        },
        catalogSectionConst.topPadding(),
        catalogSectionConst.bottomPadding()
    )

/**
 * Billboards read their banners from billboardList rather than from items.
 */
internal fun BillboardSection.toCarouselSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    preload: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): BannerTextItem =
    BannerTextItem(
        index,
        preload,
        title,
        ArrayObjectAdapter(presenter).apply {
            // The billboard has its own title, but its banners are still mapped with a null section
            // key.
            setItems(
                billboardList.toUiModels(index, null, previewType, catalogItemMapper),
                null
            )
        },
        catalogSectionConst.topPadding(),
        catalogSectionConst.bottomPadding()
    )

/**
 * Each element must be a TeaserItem or the cast throws, and index and sectionKey are the same for
 * every teaser.
 */
internal fun List<*>.toUiModels(
    index: Int,
    sectionKey: String?,
    previewType: PreviewType,
    catalogItemMapper: CatalogItemMapper
): List<CatalogItemUiModel2> =
    map { (it as TeaserItem).toUiModel(index, sectionKey, previewType, catalogItemMapper) }

/**
 * List sections use listCellWidth and take no ItemSpacing.
 */
internal fun BaseList.toListSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): GridTextViewModel =
    GridTextViewModel(
        index,
        lazy,
        title,
        catalogSectionConst.listCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply { setItems(items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title), null) }
    )

/**
 * Logo sections put imageLogo ahead of the common arguments and share listCellWidth with
 * toListSection.
 */
internal fun LogoList.toNamedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper
): GridImageViewModel =
    GridImageViewModel(
        imageLogo,
        index,
        lazy,
        title,
        catalogSectionConst.listCellWidth(position, id),
        position,
        id,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, position, id, catalogItemMapper, previewType, title),
                null
            )
        }
    )

/**
 * Turns scheduled items into paid items, each holding its tiles as catalog item models.
 */
internal fun List<ScheduledItem>.toEnrichedItems(
    calculateAspect: (CatalogItemType) -> Pair<Int, Int>,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType
): List<PaidItem> {
    // Numbers the scheduled items and their tiles with one shared counter.
    val number = AtomicInteger(0)
    // Each scheduled item's aspect comes from calculateAspect on its type and goes to TileMapper
    // as a "WxH" string. Each tile's model is sized by its own aspect, taken from the tile's own
    // type.
    return map {
        val aspect = calculateAspect(it.type)
        // The paid item reads the counter without advancing it, and each tile advances it, so an
        // item shares its number with its first tile. For example, item A with three tiles gets 0
        // and its tiles get 0, 1 and 2, then item B gets 3. An item with no tiles leaves its
        // number to the next item.
        PaidItem(
            number.get(),
            it.id,
            it.title,
            it.type,
            Uri.parse(it.itemImageUri),
            it.description,
            TileMapper.instance.mapTiles(it.elements, "${aspect.first}x${aspect.second}")
                .map { tile ->
                    val tileAspect = calculateAspect(tile.type)
                    tile.toItemUiModel(number.getAndIncrement(), tileAspect.first, tileAspect.second, catalogItemMapper, previewType)
                },
            paymentSchedules = it.paymentSchedules.map { schedule -> schedule as PaymentSchedule },
            metaData = it.metaData,
            paidProductInfo = it.paidProductInfo,
            paid = it.isPurchased,
            customData = null,
            x = aspect.first,
            y = aspect.second,
            showTileTitle = it.isTeaser
        )
    }
}

/**
 * Although the tabs are mapped first, the footer button ends up at index 0, so each tab sits one
 * place after its list index. Every element must be a NamedItem or the cast throws, and an empty
 * list yields only the footer button.
 */
internal fun List<*>.prependPreviewItem(
    index: Int,
    selectedIndex: Int?,
    aspectRatio: String,
    rank: Int,
    showBadges: Boolean,
    previewType: PreviewType
): MutableList<ButtonViewModel> {
    return mapIndexed { position, item ->
        (item as NamedItem).toRankedItem(position, index, aspectRatio, rank, showBadges, previewType)
    }.toMutableList().apply {
        add(0, toFooterItem(index, selectedIndex, aspectRatio, rank, showBadges, previewType))
    }
}

/**
 * Builds the leading button with -10 as its first value and the moreLabel text as both its label
 * and its GridItemSpec name, looking the text up twice. rank fills the GridItemSpec width slot,
 * the id slot is null, and selectedIndex takes the position slot.
 */
internal fun toFooterItem(
    index: Int,
    selectedIndex: Int?,
    aspectRatio: String,
    rank: Int,
    showBadges: Boolean,
    previewType: PreviewType
): ButtonViewModel =
    ButtonViewModel(
        -10,
        I18nManager.getStringResource(StringIds.moreLabel),
        GridItemSpec(
            rank,
            index,
            null,
            selectedIndex,
            I18nManager.getStringResource(StringIds.moreLabel),
            aspectRatio,
            showBadges,
            previewType
        )
    )
