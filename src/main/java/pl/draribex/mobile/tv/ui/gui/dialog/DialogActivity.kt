/*
 * Shows an error dialog for a Throwable from any Context. start packs the exception and an
 * optional title into the intent. onCreate unpacks them and passes them to
 * ModalDialogFragment2.newErrorDialog, then shows the result on this activity's fragment manager.
 */
package pl.draribex.mobile.tv.ui.gui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ids.ResourceIds2
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.galverex.android.i18n.I18nManager

class DialogActivity : FragmentActivity() {
    companion object {
        fun start(appContext: Context, exception: Throwable, title: String?) {
            Intent(appContext, DialogActivity::class.java).apply {
                putExtra("exception", exception)
                putExtra("error_title", title)
                // This flag is needed because the caller passes a Context that may not be an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                appContext.startActivity(this)
            }
        }

        fun startWithDefaultTitle(appContext: Context, exception: Throwable) {
            start(appContext, exception, I18nManager.getStringResource(ResourceIds2.GLOBAL_ERROR_ERROR_DIALOG_TITLE))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or non-Throwable extra gives null, and then no dialog is shown.
        val exception = intent.getSerializableExtra("exception") as? Throwable
        val title = intent.getStringExtra("error_title")

        exception?.let {
            // A null title becomes an empty string, and nothing is shown if newErrorDialog returns
            // null.
            ModalDialogFragment2.newErrorDialog(this, it, true, title.orEmpty())?.show(supportFragmentManager, null)
        }
    }
}
