/*
 * Implements the binge-watching controller as a no-op: every call does nothing and it always
 * reports itself hidden.
 */
package catalog.view

import android.view.View
import ui.bingewatch.BingeWatchingPresenter

class EmptyPresenterView : BingeWatchingController {
    override fun clear() = Unit

    override fun setItems(items: List<*>) = Unit

    override fun bind(presenter: BingeWatchingPresenter, parentView: View) = Unit

    override fun destroy() = Unit

    override fun isVisible(): Boolean = false

    override fun setVisible(visible: Boolean) = Unit

}
