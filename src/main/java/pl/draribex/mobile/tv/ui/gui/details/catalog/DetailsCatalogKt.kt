package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import mapper.CatalogItemMapper
import app.catalog.models.CatalogItemUiModel2
import spacing.ItemSpacing
import config.CatalogSectionConst
import app.card.modifier.MediaCardModifier
import app.card.oneline.OneLineCard
import pl.galverex.androidtv.catalog.core.card.modifiers.media.inflateViewsWithBinding
import pl.galverex.androidtv.catalog.sections.toItemUiModels
import app.content.GridList
import catalog.items.OneLineCatalogRow

/**
 * Ustawia etykietę wyświetlaną na dole po prawej stronie karty katalogu.
 */
fun MediaCardModifier.withStartLabel(bind: (view: ViewGroup, data: CatalogItemUiModel2) -> Unit): MediaCardModifier =
    withCustomLabel(bind, unbind = NoOpUnbinder)

/**
 * Adds a view from TopStartLabelFactory, which is anchored bottom-right. bind fills it for each
 * item and unbind clears it.
 */
fun MediaCardModifier.withCustomLabel(
    bind: (view: ViewGroup, data: CatalogItemUiModel2) -> Unit,
    unbind: (view: ViewGroup) -> Unit,
): MediaCardModifier = inflateViewsWithBinding(
    TopStartLabelFactory,
    bind,
    unbind
)

/**
 * Ustawia etykietę wyświetlaną na dole po lewej stronie karty katalogu.
 */
fun MediaCardModifier.withEndLabel(bind: (view: ViewGroup, data: CatalogItemUiModel2) -> Unit): MediaCardModifier =
    withCustomEndLabel(bind, unbind = EndNoOpUnbinder)

/**
 * Same as withCustomLabel, but the view comes from TopEndLabelFactory and is anchored bottom-left.
 */
fun MediaCardModifier.withCustomEndLabel(
    bind: (view: ViewGroup, data: CatalogItemUiModel2) -> Unit,
    unbind: (view: ViewGroup) -> Unit,
): MediaCardModifier = inflateViewsWithBinding(
    TopEndLabelFactory,
    bind,
    unbind
)

/**
 * Dodaje etykietę na dole po prawej stronie karty katalogu, wypełnianą przez ProductCountBinder.
 */
fun MediaCardModifier.withCountLabel(): MediaCardModifier = withStartLabel(ProductCountBinder)

/**
 * Adds the bottom-left label, filled with the item title by TitleBinder.
 */
fun MediaCardModifier.withTitleLabel(): MediaCardModifier = withEndLabel(TitleBinder)

@Suppress("LongParameterList")
fun GridList.createCatalogSection(
    catalogSectionConst: CatalogSectionConst,
    catalogWidth: Int,
    cardScalingEnabled: Boolean,
    presenter: Presenter,
    catalogItemMapper: CatalogItemMapper,
    oneLineUiConfig: ItemSpacing,
): OneLineCard {
    // Reads the grid's key, page and pageSize once, so the row gets the same values the items were
    // mapped with.
    val textKey = key
    // The column count depends on the page and page size through catalogSectionConst.
    val columnCount = catalogSectionConst.carouselCellWidth(page, pageSize)
    val pageIndex = page
    val pageCount = pageSize
    // Items are mapped to UI models before they go into the adapter.
    val content = ArrayObjectAdapter(presenter).apply {
        setItems(
            items.toItemUiModels(
                catalogWidth,
                page,
                pageSize,
                catalogItemMapper,
                previewType,
                key
            ),
            null
        )
    }
    return OneLineCatalogRow(
        catalogWidth = catalogWidth,
        scaleCards = cardScalingEnabled,
        key = textKey,
        columnCount = columnCount,
        pageIndex = pageIndex,
        pageCount = pageCount,
        content = content,
        uiConfig = oneLineUiConfig,
    )
}
