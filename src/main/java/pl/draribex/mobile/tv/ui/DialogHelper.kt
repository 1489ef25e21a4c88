/*
 * Base for dialog helpers that builds a themed AlertDialog with one positive button and moves
 * focus to that button when the dialog is shown. This lets key navigation start on the button. The
 * click is passed to the caller's action along with the dialog and the button id.
 */
package pl.draribex.mobile.tv.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import theme.R

abstract class DialogHelper {

    private fun focusButtonOnShow(dialog: AlertDialog, buttonId: Int): AlertDialog {
        return dialog.apply {
            // Focus is requested in the show listener because AlertDialog buttons exist only once
            // the dialog has been created and shown.
            setOnShowListener { focusButton(dialog, buttonId, it) }
        }
    }

    private fun focusButton(dialog: AlertDialog, buttonId: Int, dialogInterface: DialogInterface) {
        dialog.getButton(buttonId).apply {
            // The button is also made focusable in touch mode, so requestFocus succeeds whatever
            // input mode is active.
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            requestFocus()
        }
    }

    private fun invokeAction(
        action: (dialog: DialogInterface, result: Int) -> Unit,
        dialog: DialogInterface,
        result: Int
    ) {
        action.invoke(dialog, result)
    }

    fun showMessageDialog(
        context: Context,
        message: String,
        buttonText: String,
        action: (dialog: DialogInterface, result: Int) -> Unit,
        cancelable: Boolean
    ) {
        AlertDialog.Builder(
            ContextThemeWrapper(
                context,
                R.style.DialogTheme
            )
        )
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(buttonText) { dialog, result -> invokeAction(action, dialog, result) }
            .create()
            .let { focusButtonOnShow(it, DialogInterface.BUTTON_POSITIVE).show() }
    }
}
