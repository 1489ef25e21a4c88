/*
 * A file-private singleton function that accepts any FavouriteState and does nothing with it.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel

private object DetailsEventIgnorer : (ProductDetailsViewModel.FavouriteState) -> Unit {
    override fun invoke(p1: ProductDetailsViewModel.FavouriteState) = Unit
}
