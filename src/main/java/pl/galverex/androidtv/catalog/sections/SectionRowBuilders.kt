/*
 * Builds the leanback rows of a catalog screen from section data: a banner section becomes a
 * LiveEventSection, a hero section a LiveChannelSection and a list section an InfoSection. Every
 * builder takes the row width from the layout constants, passes the section's own width and height
 * and the layout's section spacing, and fills the row through rowAdapter. rowAdapter maps the
 * items with the section's size and preview type, and passes the title as the section key.
 * mapSectionItems runs that same mapping for items held apart from their section, so it yields the
 * same models as a built row only when the caller passes the section title as sectionKey.
 */
package pl.galverex.androidtv.catalog.sections

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import api.BannerSectionData
import api.HeroSectionData
import api.ListSectionData
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PreviewType
import config.CatalogSectionConst
import mapper.CatalogItemMapper
import rows.InfoSection
import rows.LiveChannelSection
import rows.LiveEventSection
import spacing.ItemSpacing

/**
 * Maps a row's items to ui models the way every list section does, for callers that hold the
 * items apart from their section.
 */
fun mapSectionItems(
    items: List<*>,
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType,
    sectionKey: String?,
): List<CatalogItemUiModel2> =
    items.toItemUiModels(index, itemWidth, itemHeight, catalogItemMapper, previewType, sectionKey)

/**
 * A banner row is as wide as the screen allows; the banner shows one item at a time, so the row
 * has no item spacing to apply.
 */
fun buildBannerRow(
    section: BannerSectionData,
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null,
): LiveEventSection =
    LiveEventSection(
        index,
        lazy,
        section.title,
        catalogSectionConst.bannerWidth(),
        section.width,
        section.height,
        catalogSectionConst.sectionSpacing(),
        rowAdapter(presenter, section.items, index, section.width, section.height, catalogItemMapper, section.previewType, section.title)
    )

/**
 * A hero row is as wide as the screen allows; like the banner it shows one item at a time, so the
 * row has no item spacing to apply.
 */
fun buildHeroRow(
    section: HeroSectionData,
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null,
): LiveChannelSection =
    LiveChannelSection(
        index,
        lazy,
        section.title,
        catalogSectionConst.bannerWidth(),
        section.width,
        section.height,
        catalogSectionConst.sectionSpacing(),
        rowAdapter(presenter, section.items, index, section.width, section.height, catalogItemMapper, section.previewType, section.title)
    )

/**
 * A list row takes the list cell width; with no spacing given it falls back to the section
 * spacing of the layout constants.
 */
fun buildListRow(
    section: ListSectionData,
    catalogSectionConst: CatalogSectionConst,
    index: Int,
    lazy: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    itemSpacing: ItemSpacing? = null,
): InfoSection =
    InfoSection(
        index,
        lazy,
        section.title,
        catalogSectionConst.listCellWidth(section.width, section.height),
        section.width,
        section.height,
        catalogSectionConst.sectionSpacing(),
        rowAdapter(presenter, section.items, index, section.width, section.height, catalogItemMapper, section.previewType, section.title),
        itemSpacing
            ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())
    )

/** The row's items as ui models, in an adapter of the given presenters. */
private fun rowAdapter(
    presenter: PresenterSelector,
    items: List<*>,
    index: Int,
    itemWidth: Int,
    itemHeight: Int,
    catalogItemMapper: CatalogItemMapper,
    previewType: PreviewType,
    title: String?,
): ArrayObjectAdapter =
    ArrayObjectAdapter(presenter).apply {
        // setItems with a null diff callback replaces the adapter's contents outright and signals
        // one full change instead of computing a diff; the adapter is new here, so there is
        // nothing to diff against. The presenters chosen by the selector receive the mapped
        // CatalogItemUiModel2 list, never the raw section items.
        setItems(items.toItemUiModels(index, itemWidth, itemHeight, catalogItemMapper, previewType, title), null)
    }
