/*
 * Each footer is a bare View with no content. Binding and unbinding do nothing, so the item passed
 * in is ignored and the holder never changes.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

/**
 * The footer row that closes a catalog in SMALL view mode (model.CatalogFooterUiModel): an empty row
 * that only ends the list.
 */
class CatalogFooterPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(View(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) = Unit

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
