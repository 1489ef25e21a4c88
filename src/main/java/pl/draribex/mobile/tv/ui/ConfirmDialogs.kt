/*
 * Shows a modal confirmation dialog that runs the given action when confirmed.
 */
package pl.draribex.mobile.tv.ui

import android.content.Context
import dialogs.ModalDialogs

object ConfirmDialogs : DialogHelper() {

    fun showConfirm(context: Context, confirmAction: () -> Unit) {
        return ModalDialogs.ModalDialogBuilder()
            .onConfirm(confirmAction)
            .create(context)
            .show()
    }
}
