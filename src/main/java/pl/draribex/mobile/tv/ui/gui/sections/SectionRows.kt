/*
 * Builds a carousel row from carousel section data. The section's items are mapped into an adapter
 * backed by the given presenter selector, then packed with the title, sizes and spacing values
 * read from the section config.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import api.CarouselSectionData
import app.carousel.CarouselRow
import config.CatalogSectionConst
import mapper.CatalogItemMapper
import pl.galverex.androidtv.catalog.sections.mapSectionItems
import spacing.ItemSpacing

fun CarouselSectionData.buildSection(
    catalogSectionConst: CatalogSectionConst,
    sectionLeft: Int,
    isLast: Boolean,
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    topStart: ItemSpacing?,
): CarouselRow {
    val region = title
    // The row height argument comes from carouselCellWidth, using the section's width and height.
    val catalogRowHeight = catalogSectionConst.carouselCellWidth(width, height)
    val sectionWidth = width
    val sectionHeight = height
    // Holds the same sectionSpacing() value that the fallback spacing below uses as its
    // orientation.
    val sectionColor = catalogSectionConst.sectionSpacing()
    val sectionAdapter = ArrayObjectAdapter(presenter).apply {
        // Items are mapped with the section's width, height, layout type and title; with a null
        // diff callback, setItems replaces the adapter's contents outright.
        setItems(
            mapSectionItems(
                items,
                sectionLeft,
                width,
                height,
                catalogItemMapper,
                layoutType,
                title,
            ),
            null,
        )
    }
	// Falls back to spacing taken only from the config when no options are given;
	// CatalogSectionFragment always passes some.
	val spacing = topStart ?: ItemSpacing(orientation = catalogSectionConst.sectionSpacing())

    return CarouselRow(
        sectionLeft,
        isLast,
        region,
        catalogRowHeight,
        sectionWidth,
        sectionHeight,
        sectionColor,
        sectionAdapter,
        spacing,
    )
}
