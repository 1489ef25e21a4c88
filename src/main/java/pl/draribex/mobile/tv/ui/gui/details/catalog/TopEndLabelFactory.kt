package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.text.TextUtils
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
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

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
                // Ends before the count label on the same line (TopStartLabelFactory), where a
                // long title is cut short.
                endToStart = ResourceIds.startLabel
                horizontalBias = 0f
                constrainedWidth = true
                // Keeps 10dp from the left edge, 6dp from the count label and 16dp from the bottom.
                setMargins(
                    10.dpToPx(),
                    0,
                    6.dpToPx(),
                    16.dpToPx(),
                )
            }
        }
        return textView
    }
}
