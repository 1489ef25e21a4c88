/*
 * Hosts an error fragment inside this frame, keyed by a tag built from the view's id and an
 * optional section id. showError adds the fragment produced by the error dialog listener into this
 * view, and removeError finds it again by the same tag. Both must therefore be given the same
 * sectionId.
 */
package pl.galverex.androidtv.catalog.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di5.Dependencies

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private fun buildFragmentTag(sectionId: Int?): String {
        // Example: id 42 with section 3 gives "ERROR_FRAGMENT_TAG-42-3"; with no section, the tag
        // stays "ERROR_FRAGMENT_TAG-42".
        var tag = ERROR_FRAGMENT_TAG + "-" + id
        if (sectionId != null) {
            tag += "-$sectionId"
        }
        return tag
    }

    fun removeError(fm: FragmentManager, sectionId: Int? = null) {
        val tag: String = buildFragmentTag(sectionId)
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit()
        }
    }

    fun showError(
        activity: FragmentActivity,
        fm: FragmentManager,
        throwable: Throwable?,
        useTransparentBackground: Boolean = false,
        sectionId: Int? = null
    ) {
        val tag: String = buildFragmentTag(sectionId)
        val errorFragment: Fragment? =
            Dependencies.getErrorDialogListener().createErrorFragment(
                activity,
                throwable,
                false,
                null,
                true,
                useTransparentBackground
            )
        // When the listener returns a null fragment, nothing is added and no error is shown.
        if (errorFragment != null) {
            // The view's own id serves as the container id, so the view needs an id that the
            // FragmentManager can find in its hierarchy.
            fm.beginTransaction().add(id, errorFragment, tag).commit()
        }
    }

    companion object {
        const val ERROR_FRAGMENT_TAG: String = "ERROR_FRAGMENT_TAG"
    }
}
