package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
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
    presenter: PresenterSelector,
    catalogItemMapper: CatalogItemMapper,
    oneLineUiConfig: ItemSpacing,
): OneLineCard {
    // Reads the grid's title, position and id once, so the row gets the same values the items were
    // mapped with.
    val textKey = title
    // The column count depends on the position and id through catalogSectionConst.
    val columnCount = catalogSectionConst.carouselCellWidth(position, id)
    val pageIndex = position
    val pageCount = id
    // Items are mapped to UI models before they go into the adapter.
    val content = ArrayObjectAdapter(presenter).apply {
        setItems(
            items.toItemUiModels(
                catalogWidth,
                position,
                id,
                catalogItemMapper,
                previewType,
                title
            ),
            null
        )
    }
    return OneLineCatalogRow(
        itemId = catalogWidth,
        isSelectionEnabled = cardScalingEnabled,
        title = textKey,
        listenerId = columnCount,
        itemViewType = pageIndex,
        id = pageCount,
        adapter = content,
        oneLineUiConfig = oneLineUiConfig,
    )
}
