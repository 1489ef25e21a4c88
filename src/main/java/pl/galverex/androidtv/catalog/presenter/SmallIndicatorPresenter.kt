/*
 * Binds a CardState to a single grid of catalog cards. The grid's adapter is copied from the
 * CardState's adapter on first bind and then kept on the CardState for reuse. Focus changes on
 * cards record the selected index and notify the item at once. Rebinding restores that index in
 * the grid. On unbind, any subscription held in the CardState's holder is disposed and the
 * binding's item is cleared.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import app.card.oneline.CardState
import app.binding2.GridBinding
import tv.grid.decor.GridEdgeSpacingDecoration
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.ItemSelectionListener
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter

class SmallIndicatorPresenter(
    private var listener: ItemSelectionListener? = null,
    val dataContext: CatalogActionListener? = null,
) : BasePresenter() {

    /**
     * Only focus gains update the index, which is looked up in the paged adapter. An item that is
     * not found gives -1.
     */
    private fun updateSelection(
        isSelected: Boolean,
        viewModel: CardState,
        item: CatalogItemUiModel2
    ) {
        if (isSelected) {
            viewModel.pagedAdapter?.unmodifiableList<CatalogItemUiModel2>()?.let {
                viewModel.selectedIndex = it.indexOf(item)
            }
        }
    }

    private fun ensureAdapter(
        pagedAdapter: ArrayObjectAdapter?,
        presenterSelector: PresenterSelector,
        items: List<*>
    ): ArrayObjectAdapter {
        // An existing adapter is returned unchanged, keeping the selector and focus callback from
        // the first bind of this CardState. Those callbacks still write to the same CardState.
        return pagedAdapter ?: ArrayObjectAdapter(presenterSelector).apply {
            // Items are copied only once, so later changes to the CardState's adapter do not reach
            // this grid.
            setItems(items, null)
        }
    }

    private fun createPresenterSelector(
        onFocusChanged: (hasFocus: Boolean, item: CatalogItemUiModel2?) -> Unit
    ): PresenterSelector {
        return ClassPresenterSelector().apply {
            addClassPresenter(
                CatalogItemUiModel2::class.java,
                CatalogCardPresenter(listener, onFocusChanged)
            )
        }
    }

    fun bindItem(holder: DataBoundLeanbackViewHolder, item: CardState?) {
        item?.let { viewModel ->
            val binding = holder.binding as GridBinding
            // viewModel.column sets the grid container's height, while the width fills the parent.
            binding.container.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                viewModel.column
            )
            // The CardState stored here is read back in unbindItem to dispose its holder.
            binding.setItem(viewModel)
            val presenterSelector = createPresenterSelector(
                onFocusChanged = { hasFocus, item ->
                    item?.let {
                        updateSelection(hasFocus, viewModel, it)
                        // Notifies on every focus change, gain or loss, right away.
                        it.notifyListener(hasFocus, it, dataContext)
                    }
                }
            )
            val pagedAdapter = ensureAdapter(
                pagedAdapter = viewModel.pagedAdapter,
                presenterSelector = presenterSelector,
                items = viewModel.adapter.unmodifiableList<CatalogItemUiModel2>()
            )
            // Storing the adapter lets later binds of the same CardState reuse it.
            viewModel.pagedAdapter = pagedAdapter
            val edgeDecoration = GridEdgeSpacingDecoration(
                edgeDimenRes = DimenRes.indicatorEdge,
                gapDimenRes = DimenRes.indicatorGap
            )
            // The adapter is non-null because it was assigned just above.
            binding.gridView.attachItemBridgeAdapter(viewModel.pagedAdapter!!, edgeDecoration)
            // Restores the last focused card's position on rebind. A value of -1 comes from a
            // focused item missing from the adapter.
            binding.gridView.setSelectedPosition(viewModel.selectedIndex)
            FocusLayoutHelper.clearNextFocus(binding.gridView)
        }
    }

    /**
     * Affects only selectors built afterwards, because the listener is captured when
     * CatalogCardPresenter is created.
     */
    fun setListener(listener: ItemSelectionListener?) {
        this.listener = listener
    }

    override fun createBinding(parent: ViewGroup?): GridBinding {
        return GridBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        )
    }

    override fun bindItem(
        viewHolder: DataBoundLeanbackViewHolder,
        item: Any?
    ) {
        // Items that are not CardState instances fail this cast, while null is accepted and
        // ignored.
        bindItem(viewHolder, item as CardState?)
    }

    /**
     * Disposes any subscription held by the bound CardState and detaches it from the binding
     * before the base unbind runs.
     */
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as GridBinding).item?.holder?.dispose()
        (viewHolder.binding as GridBinding).setItem(null)
        super.unbindItem(viewHolder)
    }
}
