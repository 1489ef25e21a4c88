package app.catalog.util

import android.graphics.Rect
import android.view.View
import pl.galverex.androidtv.catalog.R
import pl.draribex.mobile.res.AppResources

/** RTL-aware focus and layout helpers. */
object FocusLayoutHelper {

    /** Checks if the current layout direction is RTL. */
    fun isRtl(): Boolean {
        return AppResources.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * In RTL the left side is at the right, so the focus target goes to nextFocusRightId.
     */
    fun View.setNextFocusHorizontal(id: Int) {
        if (isRtl())
            nextFocusRightId = id
        else
            nextFocusLeftId = id
    }

    /** Drops any horizontal focus target set on the view, so the framework's focus search decides. */
    fun clearNextFocus(view: View) {
        view.nextFocusLeftId = View.NO_ID
        view.nextFocusRightId = View.NO_ID
    }

    /** Points horizontal focus navigation towards the default focus target. */
    fun View.setDefaultNextFocus() {
        if (isRtl()) nextFocusRightId = R.id.default_focus_target else nextFocusLeftId = R.id.default_focus_target
    }

    /**
     * Applies RTL-aware horizontal padding to outRect; left and right are mirrored in RTL.
     * Top and bottom are set only when given.
     */
    fun setOutRect(
        view: View,
        outRect: Rect,
        padL: Int,
        padR: Int,
        marginTop: Int? = null,
        marginBottom: Int? = null,
    ) {
        // In RTL, padL is applied to the right edge.
        if(isRtl()) {
            outRect.left = padR
            outRect.right = padL
        } else {
            outRect.left = padL
            outRect.right = padR
        }
        // Null top and bottom leave the values already in outRect unchanged.
        marginTop?.let { outRect.top = it }
        marginBottom?.let { outRect.bottom = it }
    }
}
