/*
 * Binds catalog items, and for carousel rows also installs a callback that moves the row's grid
 * selection to the item with a given id, searching the adapter's current list on each call.
 */
package pl.draribex.mobile.tv.ui.gui.sections.presenter

import app.binding2.GridTitleBinding
import app.card.oneline.OneLineCard
import app.carousel.CarouselRow
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogClickListener
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import pl.galverex.androidtv.catalog.presenter.Presenter

class SectionItemPresenter(clickListener: CatalogClickListener? = null) : Presenter(clickListener) {

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        super.bindItem(viewHolder, item)

        // Only carousel rows get the callback; any other item keeps just the base binding.
        if (item !is CarouselRow) return

        // Scrolls the row's list to the item with the given id, if the adapter holds it.
        item.content = { itemId: Int ->
            val items = item.adapter?.unmodifiableList<CatalogItemUiModel2>()
            val newPosition = items?.indexOfFirst { it.id == itemId } ?: -1
            if (newPosition != -1) {
                (viewHolder.binding as GridTitleBinding).list.setSelectedPosition(newPosition)
            }
        }
    }
}
