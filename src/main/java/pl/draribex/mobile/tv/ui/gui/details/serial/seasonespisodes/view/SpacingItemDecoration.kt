/*
 * Gives each item of the RecyclerView it decorates a bottom offset equal to the seasonRowSpacing
 * dimension, separating rows vertically, while the other sides keep the zero offsets RecyclerView
 * resets them to.
 */
package pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.draribex.mobile.res.AppResources
import resources.Dimens

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Dodaj przerwę pionową
        outRect.bottom = AppResources.getDimensionPixelSize(Dimens.seasonRowSpacing)
    }
}
