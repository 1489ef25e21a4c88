/*
 * Builds error dialogs by forwarding to ModalDialogFragment2.newErrorDialog, passing exitApp as
 * finish and setCancelable as cancelable.
 */
package pl.draribex.mobile.tv.utils.module

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import dialog.DialogResultListener
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.galverex.androidtv.catalog.ui.core.ErrorFragmentFactory

object ErrorDialogProvider : ErrorFragmentFactory {
    override fun createErrorFragment(activity : FragmentActivity, error: Throwable?, exitApp : Boolean, listener : DialogResultListener?, killProcess : Boolean, setCancelable : Boolean) : DialogFragment? {
        // The error and listener pass through unchanged, and null values for them are handed on as
        // they are.
        return ModalDialogFragment2.newErrorDialog(
            activity,
            error,
            finish = exitApp,
            listener = listener,
            cancelable = setCancelable
        )
    }
}
