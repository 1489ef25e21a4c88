/*
 * Builds one MaterialButton per ModalButton model, copying its title, id and visibility, and adds
 * each with the same margin on all sides. getButtons reads the created buttons back in child
 * order.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import app.ids.DimenRes
import com.google.android.material.button.MaterialButton

class ModalDialogButtons @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Appends to any buttons already present and does not remove existing children.
     */
    fun setButtons(buttons: List<ModalButton>) {
        addButtons(*buttons.toTypedArray())
    }

    fun addButtons(vararg buttons: ModalButton) {
        buttons.forEach { buttonModel ->
            val button = MaterialButton(context).also {
                it.text = buttonModel.title
                it.id = buttonModel.id
                it.visibility = buttonModel.visibility
                // Buttons that are INVISIBLE or GONE are also disabled, so only visible buttons
                // respond to clicks.
                it.isEnabled = buttonModel.visibility == View.VISIBLE
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // The same DIMEN_MARGIN pixel size is applied to the left, top, right and bottom.
                setMargins(
                    context.resources.getDimensionPixelSize(DimenRes.DIMEN_MARGIN),
                    context.resources.getDimensionPixelSize(DimenRes.DIMEN_MARGIN),
                    context.resources.getDimensionPixelSize(DimenRes.DIMEN_MARGIN),
                    context.resources.getDimensionPixelSize(DimenRes.DIMEN_MARGIN)
                )
            }

            addView(button, LayoutParams(params))
        }
    }

    /**
     * Children that are not MaterialButtons are skipped, and the list is a snapshot that does not
     * follow later additions.
     */
    fun getButtons(): List<MaterialButton> = children.mapNotNull { it as? MaterialButton }.toList()
}
