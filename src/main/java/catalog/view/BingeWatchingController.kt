/*
 * Items come as List<*>, so the controller does not fix their type, and it both reports and sets
 * the row's visibility.
 */
package catalog.view

import android.view.View
import ui.bingewatch.BingeWatchingPresenter

/** Shows the binge-watching row (next items) over the player controls. */
interface BingeWatchingController {
    fun clear()

    fun setItems(items: List<*>)

    fun bind(presenter: BingeWatchingPresenter, parentView: View)

    fun destroy()

    fun isVisible(): Boolean

    fun setVisible(visible: Boolean)
}
