/*
 * Holds a builder for OK/Cancel dialogs in the app's dialog theme. create wraps the context in
 * that theme before building.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import theme.R

object ModalDialogs {

    /** Builds a modal dialog whose OK button runs the confirm action; Cancel only dismisses it. */
    class ModalDialogBuilder {
        /**
         * The default does nothing, so without onConfirm, OK just closes the dialog.
         */
        private var confirmAction: () -> Unit = {}

        fun onConfirm(action: () -> Unit) = apply { confirmAction = action }

        fun create(context: Context): AlertDialog =
            AlertDialog.Builder(ContextThemeWrapper(context, R.style.DialogTheme))
                .setPositiveButton(android.R.string.ok) { _, _ -> confirmAction() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
