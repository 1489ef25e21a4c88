/*
 * Factory for the catalog details fragment of a product id, with the remaining newInstance
 * arguments fixed as null, null, true.
 */
package pl.draribex.mobile.tv.ui.gui.details

import androidx.fragment.app.Fragment
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogFragment

/**
 * The details fragment that fills the detail screen's background for one product.
 */
object ScreenBackgroundItem {

    fun create(productId: Int): Fragment =
        DetailsCatalogFragment.newInstance(productId, null, null, true)
}
