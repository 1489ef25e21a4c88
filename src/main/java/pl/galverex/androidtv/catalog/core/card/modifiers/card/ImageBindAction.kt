package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.ResourceIds

/**
 * Bind action for withImageView; it expects the view inflated with ResourceIds.imageView to be
 * inside viewGroup.
 */
object ImageBindAction {
    fun bindImage(viewGroup: ViewGroup, model: CatalogItemUiModel2) {
        // When sortOrder is outside 0 to 9 the resource id is 0, and no drawable is set then.
        val imageResource = getImageResource(model)
        viewGroup.findViewById<AppCompatImageView>(ResourceIds.imageView)
            .setImageDrawable(
                if (imageResource != 0) ContextCompat.getDrawable(
                    viewGroup.context, imageResource
                ) else null
            )
    }
}
