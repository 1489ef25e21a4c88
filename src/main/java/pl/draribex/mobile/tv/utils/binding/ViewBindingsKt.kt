/*
 * Sets visibility for views: the carousel bar shows only when progress is above zero and hides
 * otherwise, while the toggle uses INVISIBLE, which keeps the view's layout space.
 */
@file:JvmName("ViewBindingsKt")

package pl.draribex.mobile.tv.utils.binding

import android.view.View
import pl.draribex.mobile.tv.ui.gui.core.CarouselProgressBar

fun setProgressWithVisibility(view: CarouselProgressBar, progressValue: Int, progressMax: Int) {
    view.max = progressMax
    view.progress = progressValue

    if (progressValue > 0) view.visibility = View.VISIBLE else view.visibility = View.GONE
}

fun setVisibleOrInvisible(view: View, condition: Boolean) {
    view.visibility = if (condition) View.VISIBLE else View.INVISIBLE
}
