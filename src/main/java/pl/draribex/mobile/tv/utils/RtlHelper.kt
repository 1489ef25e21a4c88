/*
 * Layout-direction helpers based on the app resources' configuration. They map offsets and focus
 * targets given as start/end to left/right, and swap the two when the layout is right-to-left.
 */
package pl.draribex.mobile.tv.utils

import android.graphics.Rect
import android.view.View
import app.ids.ResourceIds
import pl.draribex.mobile.res.AppResources

object RtlHelper {
    fun isRtl(): Boolean {
        return AppResources.resources.configuration.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL
    }

    fun View.setOutRectOffsets(
        outRect: Rect,
        start: Int,
        end: Int,
        top: Int?,
        bottom: Int?
    ) {
        // In RTL the start side is on the right, so start 8 and end 16 give left 16 and right 8.
        if (isRtl()) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
        // A null top or bottom keeps the value outRect already holds.
        if (top != null) {
            outRect.top = top
        }
        if (bottom != null) {
            outRect.bottom = bottom
        }
    }

    fun View.setNextFocusTowardsStart() {
        if (isRtl()) {
            setNextFocusRightId(ResourceIds.startSideFocusTarget)
        } else {
            setNextFocusLeftId(ResourceIds.startSideFocusTarget)
        }
    }
}
