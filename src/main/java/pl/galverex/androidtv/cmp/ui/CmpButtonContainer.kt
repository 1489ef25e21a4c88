/*
 * Button row that keeps focus on the main button when moving left and no other child is both
 * visible and enabled. Every other search uses the default behaviour.
 */
package pl.galverex.androidtv.cmp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import kl.R

class CmpButtonContainer(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    // Keeps focus on the main button when moving left and no other button is visible and enabled
    override fun focusSearch(focused: View?, direction: Int): View? {
        return when {
            focused?.id != R.id.cmp_main_button || direction != FOCUS_LEFT ||
                    !children.filter(VisibleEnabledFilter::isVisibleEnabled).toList().isEmpty() -> super.focusSearch(focused, direction)
            else -> focused
        }
    }

    private object VisibleEnabledFilter {
        /**
         * The main button is excluded so it never counts as its own alternative target.
         */
        fun isVisibleEnabled(it: View) = (it.id != R.id.cmp_main_button) && it.isVisible && it.isEnabled
    }
}
