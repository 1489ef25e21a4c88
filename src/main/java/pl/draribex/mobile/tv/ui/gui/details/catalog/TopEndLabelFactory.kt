package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.catalog.util.resolveThemeAttribute
import util.dpToPx
import app.ids.ColorResources
import app.ids.ResourceIds

/**
 * Builds the label looked up by TitleBinder through ResourceIds.endLabel.
 */
internal object TopEndLabelFactory : (ViewGroup) -> View {
    override fun invoke(container: ViewGroup): View {
        return createLabelView(container)
    }

    private fun createLabelView(container: ViewGroup): View {
        val textView = AppCompatTextView(container.context).apply {
            id = ResourceIds.endLabel

            setTextAppearance(
                context.resolveThemeAttribute(ColorResources.textAppearance),
            )

            // Wraps its text and is pinned to the bottom-left corner of labelAnchor.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                startToStart = ResourceIds.labelAnchor
                bottomToBottom = ResourceIds.labelAnchor
                // Keeps 10dp from the left edge and 16dp from the bottom.
                setMargins(
                    10.dpToPx(),
                    0,
                    0,
                    16.dpToPx(),
                )
            }
        }
        return textView
    }
}
