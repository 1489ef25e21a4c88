/*
 * Returns the group's first button, or null unless it carries the reserved OK id.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import com.google.android.material.button.MaterialButton

fun ModalDialogButtons.findFirstButton(): MaterialButton? = getButtons().getOrNull(0)?.takeIf {
    ModalDialogFragment2.isOkButton(it.id)
}
