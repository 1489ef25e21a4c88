/*
 * A LayoutTransition subclass whose hideChild and showChild overrides only call the base class, so
 * animations behave as in LayoutTransition; it can be constructed only within its module.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

class ChildLayoutTransition internal constructor() : LayoutTransition() {
    override fun hideChild(parent: ViewGroup, child: View, newVisibility: Int) {
        super.hideChild(parent, child, newVisibility)
    }

    override fun showChild(parent: ViewGroup, child: View, oldVisibility: Int) {
        super.showChild(parent, child, oldVisibility)
    }
}
