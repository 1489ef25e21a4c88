package pl.galverex.androidtv.catalog.core.card.modifiers.card

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.modifier.CardModifier
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.DrawableIds
import pl.galverex.androidtv.catalog.ResourceIds

/**
 * Maps the model's number (0 to 9) to its drawable resource; any other value yields 0.
 */
fun getImageResource(model: CatalogItemUiModel2): Int = resourceForType(model)

/**
 * Attaches an `AppCompatImageView` sized to wrap content to the card. [params] sets up
 * its layout constraints; the bind step sets the drawable matching the model.
 */
fun CardModifier.withImageView(
    params: (ConstraintLayout.LayoutParams) -> Unit = ImageLayoutParamsAction::applyLayoutConstraints,
): CardModifier = withBinding(
    inflate = { viewGroup ->
        val imageView = AppCompatImageView(viewGroup.context)
        imageView.id = ResourceIds.imageView
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).also(params)
        imageView.layoutParams = layoutParams
        imageView
    },
    bind = ImageBindAction::bindImage,
    unbind = ImageUnbindNoOp::doNothing,
)

/**
 * The digit comes from sortOrder; for example sortOrder 3 gives DrawableIds.number3, while a
 * negative value or 10 falls through to 0.
 */
private fun resourceForType(model: CatalogItemUiModel2): Int = when (model.sortOrder) {
    0 -> DrawableIds.number0
    1 -> DrawableIds.number1
    2 -> DrawableIds.number2
    3 -> DrawableIds.number3
    4 -> DrawableIds.number4
    5 -> DrawableIds.number5
    6 -> DrawableIds.number6
    7 -> DrawableIds.number7
    8 -> DrawableIds.number8
    9 -> DrawableIds.number9
    else -> 0
}
