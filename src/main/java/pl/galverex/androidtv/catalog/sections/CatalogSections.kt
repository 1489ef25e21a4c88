package pl.galverex.androidtv.catalog.sections

import android.net.Uri
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import app.card.oneline.CardState
import app.card.oneline.CompactOneLineCard
import app.card.oneline.DefaultCardState
import app.card.oneline.FixedOneLineCard
import app.card.oneline.OneLineCard
import app.card.oneline.OpenOneLineCard
import app.card.oneline.SimpleOneLineCard
import app.catalog.model.ImageUris
import app.catalog.models.BannerItem
import app.catalog.models.BannerTextItem
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel
import app.catalog.models.CatalogSectionUiModel
import app.catalog.models.CatalogTileItem
import app.catalog.models.IFilter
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
import app.filters.MovieFilter
import app.paid.PaidItem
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
import ui.channels.ChannelListModel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Both checks share one signature, so countFittingItemsWith can swap between column and item
 * fitting without branching inside the loop.
 */
private val columnFitCheck: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean =
    { catalogSectionConst, cell, value, rows, columns ->
        catalogSectionConst.columnsFit(
            cell,
            value,
            rows,
            columns
        )
    }
private val itemFitCheck: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean =
    { catalogSectionConst, cell, value, rows, columns ->
        catalogSectionConst.itemsFit(
            cell,
            value,
            rows,
            columns
        )
    }

/**
 * The mapper gets first pick of every item. The type branches below only run for items it does not
 * support, so a mapper that claims a type overrides that branch.
 */
internal fun ContentItem.toItemUiModel(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType,
    sectionKey: String? = null
): CatalogItemUiModel<*> =
    when {
        // The cast is unchecked against the generic argument, hence the star projection.
        catalogItemMapper.isSupported(this) ->
            catalogItemMapper.mapItem(
                this,
                index, itemWidth, itemHeight, sectionKey, previewType
            ) as CatalogItemUiModel<*>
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

internal fun List<ContentItem>.toItemUiModels(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper = DefaultCatalogItemMapper(),
    previewType: PreviewType,
    sectionKey: String? = null
): List<CatalogItemUiModel<*>> =
    map { it.toItemUiModel(index, itemWidth, itemHeight, catalogItemMapper, previewType, sectionKey) }

/**
 * Clips, programmes and live items currently map the same way as the default case. These wrappers
 * exist so the dispatch in toItemUiModel can diverge per type.
 */
private fun ContentItem.toClipItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel<*> =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

private fun ContentItem.toProgrammeItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel<*> =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

private fun ContentItem.toLiveItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType
): CatalogItemUiModel<*> =
    toDefaultItem(index, itemWidth, itemHeight, previewType)

internal fun TeaserItem.toUiModel(
    index: Int,
    sectionKey: String?,
    previewType: PreviewType,
    catalogItemMapper: CatalogItemMapper
): CatalogItemUiModel<*> =
    if (catalogItemMapper.isSupported(this)) {
        // Teasers always use a fixed 16 by 9 preview size, whichever path maps them.
        catalogItemMapper.mapItem(this, index, 16, 9, sectionKey, previewType) as CatalogItemUiModel<*>
    } else {
        // Non-mapped teasers carry empty product info. The paid label is resolved from the string
        // resources at mapping time.
        CatalogTileItem(
            id, type, payload, premium = isPremium, title,
            subtitle, lead, filter, PaidProductInfo.empty(),
            I18nManager.instance.getStringResource(StringIds.paidLabel),
            isPaid, extra, previewColumns = 16, previewRows = 9, isFeatured, previewType
        )
    }

private fun ContentItem.toMoreItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int
): CatalogItemUiModel<*> =
    MoreItemUiModel(index, payload, "", extra, itemWidth, itemHeight)

private fun ContentItem.toDefaultItem(
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    previewType: PreviewType,
    sectionKey: String? = null
): CatalogItemUiModel<*> =
    CatalogItemUiModel(
        index = index,
        id = id,
        type = type,
        payload = payload,
        images = ImageUris(
            imageUri = Uri.parse(itemImageUri),
            previewImageUri = Uri.parse(previewImageUri),
            channelLogoUri = channelImage
        ),
        imageHeight = height,
        imageVisible = isVisible,
        imageWidth = width,
        title = title,
        subtitle = description,
        lead = metaData,
        paidProductInfo = paidProductInfo,
        statusBadges = displaySchedules.mapToBadges(),
        schedule = schedule,
        position = position,
        premium = isPremium,
        extra = extra,
        previewColumns = itemWidth,
        previewRows = itemHeight,
        previewType = previewType,
        locked = isLocked,
        tertiaryIcon = tag?.let { Uri.parse(it) },
        sectionKey = sectionKey
    )

internal fun MovieFilter.formatBadges(
    appendArticles: Boolean = true,
    commonOriginal: Boolean = true,
    separator: String = " | "
): String {
    val filters = ArrayList<IFilter>()
    // Badges appear in a fixed order: genres, directors, min year, max year. Empty lists and null
    // years add nothing.
    if (genres.isNotEmpty()) filters.add(IFilter.GenresFilter(genres, appendArticles))
    if (directors.isNotEmpty()) filters.add(IFilter.DirectorsFilter(directors, commonOriginal))
    // The minimum year is wrapped in DurationFilter and the maximum in YearFilter. The formatter
    // is handed them in that order.
    minYear?.let { filters.add(IFilter.DurationFilter(it)) }
    maxYear?.let { filters.add(IFilter.YearFilter(it)) }
    // With no filters at all, the result is an empty string rather than a call to the formatter.
    return if (filters.isNotEmpty()) {
        TextFormatter.formatItems(
            AppResources.resources,
            *filters.toTypedArray(),
            separator = separator
        ).toString()
    } else {
        ""
    }
}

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
            this.index,
            count,
            name,
            aspectRatio,
            showBadges,
            previewType
        )
    )

internal fun getMaxRows(catalogSectionConst: CatalogSectionConst): Int =
    catalogSectionConst.getAvailableWidth()

internal fun getColumnCount(catalogSectionConst: CatalogSectionConst): Int =
    catalogSectionConst.columnCount()

internal fun countFittingItems(
    catalogSectionConst: CatalogSectionConst,
    parent: Int,
    itemsCount: Int,
    rows: Int,
    columns: Int
): Int {
    // Picks the column-based fit check when parent exceeds itemsCount, and the item-based check
    // otherwise, including when they are equal.
    return if (parent > itemsCount) {
        countFittingItemsWith(catalogSectionConst, parent, itemsCount, rows, columns, columnFitCheck)
    } else {
        countFittingItemsWith(catalogSectionConst, parent, itemsCount, rows, columns, itemFitCheck)
    }
}

// Raises the item count until the check no longer accepts the resulting cell size.
internal fun countFittingItemsWith(
    catalogSectionConst: CatalogSectionConst,
    parent: Int,
    itemsCount: Int,
    rows: Int,
    columns: Int,
    check: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean
): Int {
    // Starts at 1, so the result is at least 1. If the check rejects the sentinel values on its
    // first call, the loop never runs and 1 is returned.
    var fittingItems = 1
    // Int.MAX_VALUE is a sentinel for "no size computed yet". The first check sees an unbounded
    // row count and height, before any real cell size exists.
    var rowCount = Int.MAX_VALUE
    var rowHeight = Int.MAX_VALUE
    while (check(
            catalogSectionConst,
            rowHeight,
            rowCount,
            rows,
            columns
        )
    ) {
        // The count grows before the sizes are recomputed. The value returned is therefore the
        // first count whose computed sizes made the check return false.
        fittingItems++
        rowHeight = computeCellSize(rows, fittingItems)
        // The row value is derived from the new cell height, scaled by itemsCount/parent. For
        // example, a 234 px height with parent 16 and itemsCount 9 gives 234 * 9 / 16 = 131.
        rowCount = computeScaledValue(parent, itemsCount, rowHeight)
    }
    return fittingItems
}

/**
 * Multiplies before dividing so integer division drops only the final remainder. For example, 100
 * * 9 / 16 = 56, whereas 9 / 16 would truncate to 0 first. The value is undefined (it throws) when
 * from is 0.
 */
internal fun computeScaledValue(from: Int, to: Int, value: Int): Int = (value * to / from)

/**
 * Integer division, then a margin subtracted on both sides of the cell. For example, 1000 / 4 =
 * 250, and with an 8 px margin the result is 250 - 16 = 234. The result goes negative once rows /
 * fittingItems falls below twice the margin.
 */
internal fun computeCellSize(rows: Int, fittingItems: Int): Int = rows / fittingItems - (AppResources.resources.getDimensionPixelSize(DimenRes.cellMargin) * 2)

internal fun FeedList.toRowSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): SimpleOneLineCard =
    SimpleOneLineCard(
        index,
        lazy,
        key,
        catalogSectionConst.cellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            // Page and page size go in as the preview columns and rows, and the section key is
            // attached to every item.
            setItems(items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key), null)
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

internal fun RailList.toBannerSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): DefaultCardState =
    DefaultCardState(
        index,
        lazy,
        key,
        catalogSectionConst.bannerWidth(),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        }
    )

internal fun ChannelList.toGridSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): FixedOneLineCard =
    FixedOneLineCard(
        index,
        lazy,
        key,
        catalogSectionConst.carouselCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            val uiModels =
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key)
            // Each item's sortOrder is set to its position in the mapped list before the adapter
            // receives it, so the order matches the order of items.
            uiModels.forEachIndexed { position, item ->
                item.sortOrder = position
            }
            // The items are handed over only after sortOrder is assigned.
            setItems(uiModels, null)
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

internal fun PagedList.toCatalogSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): CatalogSectionUiModel =
    CompactOneLineCard(
        index,
        lazy,
        key,
        catalogSectionConst.carouselCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

internal fun TabList.toCardsSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): OpenOneLineCard =
    OpenOneLineCard(
        index,
        lazy,
        key,
        catalogSectionConst.gridCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

internal fun GridList.toFlowSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null
): OneLineCard =
    OneLineCard(
        index,
        lazy,
        key,
        catalogSectionConst.carouselCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        },
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

internal fun EpgSection.toTabsSection(
    index: Int,
    lazy: Boolean,
    tabsPresenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): ChannelListModel =
    ChannelListModel(
        index,
        lazy,
        selectedIndex,
        selectedDate = selectedDate,
        epgs = epgs,
        epgSyncAdapter = ArrayObjectAdapter(tabsPresenter).apply {
            setItems(
                tabs.prependPreviewItem(
                    index,
                    selectedIndex,
                    "16x9",
                    rank = 1,
                    showBadges = isFeatured ?: true,
                    previewType = previewType
                ),
                null
            )
        }
    )

internal fun SortedList.toPagedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    loadThreshold: Int
): PagedGridSection {
    val columnCount = catalogSectionConst.columnCount()
    val idx = page
    val sectionKey = key
    val adapter = ArrayObjectAdapter(presenter).apply {
        setItems(
            items.toItemUiModels(index, pageSize, total, catalogItemMapper, previewType, key),
            null
        )
    }
    val pagedSection = PagedGridSection(
        index,
        lazy,
        idx,
        sectionKey,
        adapter,
        sortOrder,
        config = SectionParameters(
            columnCount,
            pageSize,
            total,
            countFittingItems(catalogSectionConst, pageSize, total, getMaxRows(catalogSectionConst), columnCount),
            catalogSectionConst.sectionSpacing(),
            false,
            null,
            isSyncEnabled = true,
            showBadges = isFeatured ?: true,
            loadThreshold,
            previewMode = previewType,
        )
    )

    // Loads the next page right away when the current page is already covered by the items.
    if (pagedSection.currentPage() <= items.size) {
        // Runs during construction, so the caller receives a section that may already be loading.
        pagedSection.prefetch()
    }

    return pagedSection
}

internal fun SortingSection.toTabbedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    tabsPresenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    fittingItems: Int? = null,
    tabsConfig: TabsConfig,
    insets: GridConfig? = null,
    loadThreshold: Int
): TabbedGridSection {
    val columnCount = catalogSectionConst.columnCount()
    // A caller-supplied fittingItems wins; the fit count is computed only when it is null.
    val rows = fittingItems
        ?: countFittingItems(catalogSectionConst, page, pageSize, getMaxRows(catalogSectionConst), columnCount)
    val nextSection = TabbedGridSection(
        id = index,
        lazy,
        page = id,
        key = key,
        layoutManager = ArrayObjectAdapter(tabsPresenter).apply {
            // The aspect string is built from page and pageSize, for example "16x9" when page is
            // 16 and pageSize is 9.
            setItems(tabs.prependPreviewItem(index, id, "${page}x${pageSize}", rows, isFeatured ?: true, previewType), null)
        },
        tabsAdapter = ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        },
        sortingItems = sortOrder,
        sorting,
        null,
        tabsTheme = tabsConfig,
        gridTheme = insets,
        config = SectionParameters(
            columnCount,
            page,
            pageSize,
            rows,
            catalogSectionConst.sectionSpacing(),
            false,
            null,
            isSyncEnabled = true,
            showBadges = isFeatured ?: true,
            loadThreshold,
            previewMode = previewType
        )
    )
    // Same prefetch rule as toPagedSection: loads the next page immediately when currentPage()
    // does not exceed the number of items already present.
    if (nextSection.currentPage() <= items.size) {
        nextSection.prefetch()
    }
    return nextSection
}

internal fun SearchList.toSearchSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): CardState =
    CardState(
        index,
        lazy,
        key,
        catalogSectionConst.posterWidth(),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        }
    )

internal fun BannerSection.toFeaturedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    preload: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): BannerItem =
    BannerItem(
        index,
        preload,
        ArrayObjectAdapter(presenter).apply {
            // Banner items are mapped with a null section key, so mapper output carries no key for
            // this section.
            setItems(
                items.toUiModels(index, null, previewType, catalogItemMapper),
                null
            )
        },
        topPadding = catalogSectionConst.topPadding(),
        bottomPadding = catalogSectionConst.bottomPadding()
    )

internal fun BillboardSection.toCarouselSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    preload: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): BannerTextItem =
    BannerTextItem(
        index,
        preload,
        key,
        ArrayObjectAdapter(presenter).apply {
            // The billboard has its own key, but its banners are still mapped with a null section
            // key.
            setItems(
                banners.toUiModels(index, null, previewType, catalogItemMapper),
                null
            )
        },
        topPadding = catalogSectionConst.topPadding(),
        bottomPadding = catalogSectionConst.bottomPadding()
    )

internal fun List<TeaserItem>.toUiModels(
    index: Int,
    sectionKey: String?,
    previewType: PreviewType,
    catalogItemMapper: CatalogItemMapper
): List<CatalogItemUiModel<*>> =
    map { it.toUiModel(index, sectionKey, previewType, catalogItemMapper) }

internal fun BaseList.toListSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): GridTextViewModel =
    GridTextViewModel(
        index,
        lazy,
        key,
        catalogSectionConst.listCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply { setItems(items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key), null) }
    )

internal fun LogoList.toNamedSection(
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper
): GridImageViewModel =
    GridImageViewModel(
        imageLogo,
        index,
        lazy,
        key,
        catalogSectionConst.listCellWidth(page, pageSize),
        page,
        pageSize,
        catalogSectionConst.sectionSpacing(),
        ArrayObjectAdapter(presenter).apply {
            setItems(
                items.toItemUiModels(index, page, pageSize, catalogItemMapper, previewType, key),
                null
            )
        }
    )

internal fun List<ScheduledItem>.toEnrichedItems(
    calculateAspect: (CatalogItemType) -> Pair<Int, Int>,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType
): List<PaidItem> {
    // Numbers the scheduled items and their tiles with one shared counter.
    val number = AtomicInteger(0)
    return map {
        val aspect = calculateAspect(it.type)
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
                    // getAndIncrement hands each tile the current number, then advances it. Tile
                    // numbers stay unique across every scheduled item in the list, not just within
                    // one item.
                    tile.toItemUiModel(number.getAndIncrement(), tileAspect.first, tileAspect.second, catalogItemMapper, previewType)
                },
            occurs = it.paymentSchedules,
            filter = it.filter,
            paidProductInfo = it.paidProductInfo,
            selected = it.isSelected,
            null,
            previewColumns = aspect.first,
            previewRows = aspect.second,
            featured = it.isFeatured
        )
    }
}

internal fun List<NamedItem>.prependPreviewItem(
    index: Int,
    selectedIndex: Int?,
    aspectRatio: String,
    rank: Int,
    showBadges: Boolean,
    previewType: PreviewType
): MutableList<ButtonViewModel> {
    // Returns a mutable list because the footer is added in place after mapping. On an empty input
    // the result holds only the footer.
    return mapIndexed { position, item ->
        item.toRankedItem(position, index, aspectRatio, rank, showBadges, previewType)
    }.toMutableList().apply {
        // The footer is inserted at index 0 after mapping. The ranked items were given positions
        // 0..n-1 before the insert, so in the final list each sits one slot after its position
        // value.
        add(0, toFooterItem(index, selectedIndex, aspectRatio, rank, showBadges, previewType))
    }
}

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
        I18nManager.instance.getStringResource(StringIds.moreLabel),
        GridItemSpec(
            rank,
            index,
            itemIndex = null,
            selectedIndex,
            I18nManager.instance.getStringResource(StringIds.moreLabel),
            aspectRatio,
            showBadges,
            previewType
        )
    )
