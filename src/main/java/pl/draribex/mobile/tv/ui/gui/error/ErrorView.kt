/*
 * A FrameLayout that serves as the container for an error dialog fragment. showError builds a
 * dialog from the throwable through BaseActivity.createDialog and, when one comes back, replaces
 * whatever fragment sits in this view with it. Nothing is shown when the throwable is null or no
 * dialog is returned.
 */
package pl.draribex.mobile.tv.ui.gui.error

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmOverloads
    fun showError(
        activity: FragmentActivity,
        fm: FragmentManager,
        throwable: Throwable?,
        useTransparentBackground: Boolean = false,
        sectionId: Int? = null,
    ) {
        BaseActivity.createDialog(
            activity,
            throwable ?: return,
            false,
            null,
            null,
            useTransparentBackground,
            ModalDialogFragment2.createButtons(gravity = 8)
        )?.let {
            // The fragment goes into this view by its own id, and the tag is built from that id
            // plus the optional section id.
            fm.beginTransaction().replace(
                id,
                it,
                makeFragmentTag(sectionId)
            ).commit()
        }
    }

    /**
     * For view id 7 and section 3 the tag is "ERROR_FRAGMENT_TAG-7-3"; with no section it is
     * "ERROR_FRAGMENT_TAG-7".
     */
    private fun makeFragmentTag(sectionId: Int?): String {
        var tag = ERROR_FRAGMENT_TAG + "-" + getId()
        if (sectionId != null)
            tag += "-$sectionId"

        return tag
    }

    companion object {
        private const val ERROR_FRAGMENT_TAG = "ERROR_FRAGMENT_TAG"
    }
}
