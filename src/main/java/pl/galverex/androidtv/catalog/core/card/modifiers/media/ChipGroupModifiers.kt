/*
 * Attaches chip handling to a MediaCardModifier chain. Each helper funnels into
 * bindChipsWithUnbind, which stores a bind/unbind pair in a ResourceModifierElement keyed by
 * CardIds.CHIP_GROUP. addChips appends whatever views its builder returns, and addModelChips
 * builds those views from the model's badges. clearChips binds nothing but removes all child views
 * on unbind.
 */
@file:Suppress("unused")

package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.content.Context
import android.view.View
import com.google.android.material.chip.ChipGroup
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import pl.galverex.androidtv.catalog.core.card.CardIds

/**
 * Views are only appended here, never removed, and a null or empty list from the builder adds
 * nothing.
 */
fun MediaCardModifier.addChips(
    chips: (context: Context, model: CatalogItemUiModel2) -> List<View>?
): MediaCardModifier = bindChips { chipGroup, model ->
    chipGroup.context.let { context ->
        chips(context, model)?.forEach(chipGroup::addView)
    }
}

/**
 * The tile badge, when it has a name, takes the place of the product badges; see createChipViews.
 */
fun MediaCardModifier.addModelChips(): MediaCardModifier =
    addChips { context, model ->
        context.createChipViews(model.tileBadge, model.productBadges)
    }

fun MediaCardModifier.clearChips(): MediaCardModifier =
    bindChipsWithUnbind(
        bind = NoopChipGroupBind::bindNoop,
        unbind = ChipGroup::removeAllViews
    )

fun MediaCardModifier.bindChips(
    bind: (chipGroup: ChipGroup, model: CatalogItemUiModel2) -> Unit
): MediaCardModifier = bindChipsWithUnbind(bind, NoopChipGroupUnbind::unbindNoop)

fun MediaCardModifier.bindChipsWithUnbind(
    bind: (ChipGroup, CatalogItemUiModel2) -> Unit,
    unbind: (ChipGroup) -> Unit
): MediaCardModifier {
    return combine(
        ResourceModifierElement(
            id = CardIds.CHIP_GROUP,
            bind = bind,
            unbind = unbind
        )
    )
}

private object NoopChipGroupBind {
    @Suppress("UNUSED_PARAMETER")
    fun bindNoop(chipGroup: ChipGroup, model: CatalogItemUiModel2) {
    }
}

private object NoopChipGroupUnbind {
    @Suppress("UNUSED_PARAMETER")
    fun unbindNoop(chipGroup: ChipGroup) {
    }
}
