/*
 * Binds a CardState row that has two overlapping lists. The primary list is driven by the
 * CardState's adapter and sits beside a title. A second indicator list is fed from a paged adapter
 * copied from the same items. At first the title and primary list are shown; when the primary
 * list's first presenter reports focus, the indicator list is shown and takes focus. Focus changes
 * on indicator cards record the selected index and schedule a delayed swap of visibility. The
 * pending swap is kept in CardState.holder, and each new swap or an unbind disposes it.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import app.card.oneline.CardState
import app.binding2.GridMultiBinding
import tv.grid.decor.GridEdgeSpacingDecoration
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.ItemSelectionListener
import pl.galverex.androidtv.catalog.ui.AspectRatioImageView
import app.catalog.card.AspectRatioCardPresenter
import app.catalog.card.FocusablePresenter
import app.catalog.util.FocusLayoutHelper
import app.catalog.util.attachItemBridgeAdapter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class IndicatorItemPresenter(
    private var listener: ItemSelectionListener? = null,
    val dataContext: CatalogActionListener? = null,
) : BasePresenter() {

    /**
     * Only focus gains change the index; a loss keeps the last one. For example, gaining focus on
     * the third card sets selectedIndex to 2. An item that is not in the paged adapter gives -1.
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

    /**
     * Builds a presenter selector that presents catalog items with [CatalogCardPresenter].
     */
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

    private fun ensureAdapter(
        pagedAdapter: ArrayObjectAdapter?,
        presenterSelector: PresenterSelector,
        items: List<*>
    ): ArrayObjectAdapter {
        // The paged adapter is built once per CardState and reused on later binds; a rebind hands
        // it this bind's selector, whose focus callback reaches the views bound now.
        return pagedAdapter?.apply { setPresenterSelector(presenterSelector) } ?: ArrayObjectAdapter(presenterSelector).apply {
            // Items are copied only when the adapter is first created, so later binds of the same
            // CardState keep the first copy. A null diff callback replaces the whole contents.
            setItems(items, null)
        }
    }

    /**
     * The CardState's column value is used as the fixed height along the HEIGHT axis. It is also
     * the row height set in showItemView.
     */
    private fun createImageItem(viewModel: CardState): AspectRatioCardPresenter.AspectRatioSpec.HeightSpec {
        return AspectRatioCardPresenter.AspectRatioSpec.HeightSpec(
            viewModel.column,
            AspectRatioImageView.AspectRatioAttributes(
                AspectRatioImageView.Axis.HEIGHT,
                viewModel.start,
                viewModel.end,
            )
        )
    }

    private fun showItemView(binding: GridMultiBinding, viewModel: CardState) {
        // The row height comes from viewModel.column, while the width fills the parent.
        binding.root.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            viewModel.column
        )
        // The view model is set before the list listener from createBinding can fire, so selection
        // changes are written to this CardState.
        binding.setViewModel(viewModel)
        binding.list.isVisible = true
        binding.title.isVisible = true
        // INVISIBLE rather than GONE keeps the indicator list's space, so swapping lists later
        // does not shift the layout.
        binding.secondList.isInvisible = true
    }

    private fun bindIndicatorList(binding: GridMultiBinding, viewModel: CardState) {
        binding.list.tag = createImageItem(viewModel)
        // A missing title is shown as empty text instead of keeping the recycled row's old title.
        binding.title.text = viewModel.title ?: ""
        val edgeDecoration = GridEdgeSpacingDecoration(
            edgeDimenRes = DimenRes.listEdge,
            gapDimenRes = DimenRes.listGap
        )
        val backgroundRes = viewModel.spacing
        binding.list.attachItemBridgeAdapter(viewModel.adapter, edgeDecoration)
        // Restores the position that the child-selected listener saved, so a recycled row reopens
        // where the user left it.
        binding.list.setSelectedPosition(viewModel.selectedIndex)
    }

    private fun bindOneLineIndicator(
        binding: GridMultiBinding,
        viewModel: CardState,
        presenterSelector: PresenterSelector
    ) {
        val pagedAdapter = ensureAdapter(
            pagedAdapter = viewModel.pagedAdapter,
            presenterSelector = presenterSelector,
            items = viewModel.adapter.unmodifiableList<CatalogItemUiModel2>()
        )
        // Stored back on the CardState so that later binds reuse this adapter and its items.
        viewModel.pagedAdapter = pagedAdapter
        val edgeDecoration = GridEdgeSpacingDecoration(
            edgeDimenRes = DimenRes.indicatorEdge,
            gapDimenRes = DimenRes.indicatorGap
        )
        // The adapter is non-null because it was assigned just above.
        binding.secondList.attachItemBridgeAdapter(viewModel.pagedAdapter!!, edgeDecoration)
        // The indicator list shares selectedIndex with the primary list, so both open on the same
        // position.
        binding.secondList.setSelectedPosition(viewModel.selectedIndex)
    }

    /**
     * Only the first presenter in the primary adapter's selector is checked. If it is not a
     * FocusablePresenter, the indicator list is never revealed by focus.
     */
    private fun bindIndicatorCallback(binding: GridMultiBinding, viewModel: CardState) {
        viewModel.adapter.presenterSelector?.presenters?.get(0)?.let { presnter ->
            if (presnter is FocusablePresenter) {
                presnter.setFocusListener {
                    // Revealing the indicator and moving focus to it happens immediately, without
                    // the 200 ms delay used for focus changes inside it.
                    binding.secondList.isVisible = true
                    binding.secondList.requestFocus()
                    binding.list.isInvisible = true
                    binding.title.isInvisible = true
                }
            }
        }
    }

    // Replaces any pending update and applies the focus state after a 200 ms delay.
    private fun scheduleFocusUpdate(
        binding: GridMultiBinding,
        viewModel: CardState,
        item: CatalogItemUiModel2,
        hasFocus: Boolean
    ) {
        // Cancelling the previous swap means only the latest focus change takes effect. For
        // example, when focus moves from card A to card B within 200 ms, A's loss is disposed by
        // B's gain, so the lists do not flicker.
        viewModel.holder?.dispose()
        viewModel.holder = Single.just(hasFocus)
            .subscribeOn(Schedulers.io())
            .delay(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (hasFocus) {
                    // Only focus gains notify here, in addition to the immediate notification sent
                    // from the bind callback.
                    item.notifyListener(hasFocus, item, dataContext)
                }
                // On a loss the indicator hides and the primary list and title reappear; on a gain
                // it is the other way round.
                binding.secondList.isInvisible = !hasFocus
                binding.list.isInvisible = hasFocus
                binding.title.isInvisible = hasFocus
            }, Timber::e)
    }

    /**
     * A null item leaves the holder untouched. The steps run in order: show and bind the primary
     * list, build a selector for this bind, attach the indicator list, then wire the reveal
     * callback.
     */
    fun bindItem(holder: DataBoundLeanbackViewHolder, item: CardState?) {
        item?.let { viewModel ->
            showItemView(
                binding = holder.binding as GridMultiBinding,
                viewModel = viewModel
            )
            bindIndicatorList(holder.binding as GridMultiBinding, viewModel)

            // The selector is built for every bind so that its focus callback captures this
            // holder's binding and this CardState.
            val presenterSelector = createPresenterSelector(
                onFocusChanged = { hasFocus, focusedItem ->
                    focusedItem?.let { item ->
                        updateSelection(hasFocus, viewModel, item)
                        scheduleFocusUpdate(
                            binding = holder.binding as GridMultiBinding,
                            viewModel = viewModel,
                            item = item,
                            hasFocus = hasFocus
                        )
                        // Fires on every focus change, gain or loss, without waiting for the
                        // delayed swap.
                        item.notifyListener(hasFocus, item, dataContext)
                    }
                }
            )

            bindOneLineIndicator(holder.binding as GridMultiBinding, viewModel, presenterSelector)
            bindIndicatorCallback(holder.binding as GridMultiBinding, viewModel)
        }
    }

    /**
     * Affects only selectors created by later binds, because the listener is passed to
     * CatalogCardPresenter when the selector is built.
     */
    fun setListener(listener: ItemSelectionListener?) {
        this.listener = listener
    }

    override fun createBinding(parent: ViewGroup?): GridMultiBinding {
        return GridMultiBinding.inflate(
            LayoutInflater.from(parent?.context),
            parent,
            false
        ).apply {
            // Writes into whichever CardState is currently bound; after unbind clears the view
            // model, the writes are dropped.
            list.setOnChildSelectedListener { parent, view, position, id ->
                getViewModel()?.selectedIndex = position
            }
            FocusLayoutHelper.clearNextFocus(secondList)
            FocusLayoutHelper.clearNextFocus(list)
        }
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
     * Disposes the pending focus swap and clears the view model, so neither a late swap nor the
     * selection listener touches this CardState after unbind.
     */
    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as GridMultiBinding).getViewModel()?.holder?.dispose()
        (viewHolder.binding as GridMultiBinding).setViewModel(null)
        super.unbindItem(viewHolder)
    }

    companion object
}
