/*
 * Unbind callback for start labels that does nothing; withStartLabel passes it.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.view.ViewGroup

internal object NoOpUnbinder : (ViewGroup) -> Unit {
    override fun invoke(container: ViewGroup) {
        ignore(container)
    }

    private fun ignore(container: ViewGroup) {
    }
}
