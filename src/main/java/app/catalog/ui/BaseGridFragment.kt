/*
 * Base fragment for a Leanback grid screen, where subclasses supply the presenters and may change
 * padding, decoration and focus settings. onCreateView inflates the grid layout, and onViewCreated
 * then runs setupView: it applies padding, builds a fresh ArrayObjectAdapter wrapped in an
 * ItemBridgeAdapter, adds the subclass decoration and attaches the adapter. The item methods all
 * act on that adapter and do nothing while it is null. Progress is shown either directly or by
 * observing an ObservableBoolean, and onDestroyView unregisters those observers.
 */
package app.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.RecyclerView
import app.catalog.util.clearItemDecorations
import app.catalog.util.setVisibleOrGone
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds

abstract class BaseGridFragment : Fragment() {

    /**
     * Null until the first onViewCreated, and replaced by a new, empty adapter each time the view
     * is created again, so items from an earlier view are not carried over.
     */
    private var itemsAdapter: ArrayObjectAdapter? = null

    private var rowAdapter: ItemBridgeAdapter? = null
    /**
     * Each observed flag is kept with its callback so that onDestroyView can unregister that exact
     * callback.
     */
    private val progressBindings = mutableListOf<Pair<ObservableBoolean, Observable.OnPropertyChangedCallback>>()

    /**
     * Default values are pixel sizes, with the horizontal dimension used for left and right and
     * the vertical one for top and bottom.
     */
    open fun getPadding(): Padding {
        return Padding(
            resources.getDimensionPixelSize(DimenRes.PADDING_HORIZONTAL),
            resources.getDimensionPixelSize(DimenRes.PADDING_VERTICAL),
            resources.getDimensionPixelSize(DimenRes.PADDING_HORIZONTAL),
            resources.getDimensionPixelSize(DimenRes.PADDING_VERTICAL),
        )
    }

    /**
     * The value goes only to FocusHighlightHelper in setupAdapter; nothing here sets a column
     * count on the grid.
     */
    open fun getNumColumns(): Int {
        return 1
    }

    open fun shouldAlignToTop(): Boolean {
        return false
    }

    abstract fun createRowPresenter(): PresenterSelector

    /**
     * The returned decoration is added to the grid on each attach or reset; a subclass may return a
     * new instance per call, for example sized to the current view.
     */
    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    open fun getLayoutResId(): Int {
        return DimenRes.DEFAULT
    }

    protected fun getItemsAdapter(): ArrayObjectAdapter? {
        return itemsAdapter
    }

    private fun createItemsAdapter(): ArrayObjectAdapter {
        return ArrayObjectAdapter(createRowPresenter())
    }

    /**
     * A new presenter selector and adapter pair is built on each call, so any items in the
     * previous adapter are dropped.
     */
    private fun setupAdapter() {
        itemsAdapter = createItemsAdapter()
        rowAdapter = ItemBridgeAdapter(itemsAdapter)
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            rowAdapter,
            getNumColumns(),
            shouldAlignToTop(),
        )
    }

    /**
     * Returns null before the view exists or after it is destroyed, and every caller here handles
     * that with a safe call.
     */
    open fun getGridView(): BaseGridView? {
        return view?.findViewById(ResourceIds.GRID_VIEW)
    }

    private fun attachAdapter() {
        // The subclass's decoration is added before the adapter is attached.
        removeDecoration()
        getGridView()?.adapter = rowAdapter
    }

    private fun applyPadding() {
        // Inside apply, left, top, right and bottom refer to the Padding fields.
        getPadding().apply {
            getGridView()?.setPadding(left, top, right, bottom)
        }
    }

    fun clearGridFocus() {
        getGridView()?.clearItemDecorations()
    }

    fun getItemCount2(): Int {
        return itemsAdapter?.size() ?: 0
    }

    /**
     * Adds the subclass's decoration to the grid when getItemDecoration returns one; with no
     * decoration or no grid it does nothing.
     */
    fun removeDecoration() {
        getItemDecoration()?.let {
            getGridView()?.addItemDecoration(it)
        }
    }

    /**
     * With a null diffCallback, ArrayObjectAdapter replaces every item and reports a full change;
     * with a callback, it reports only the differences.
     */
    open fun setItems(rows: List<Any>, diffCallback: DiffCallback<*>? = null) {
        itemsAdapter?.setItems(rows, diffCallback)
    }

    /**
     * Position must lie from 0 to the current size, or the underlying list add throws.
     */
    fun insertItems(position: Int, rows: List<Any>) {
        itemsAdapter?.addAll(position, rows)
    }

    fun clearItems() {
        itemsAdapter?.clear()
    }

    /**
     * A null list is ignored, and items are added one at a time, each with its own change
     * notification.
     */
    protected fun addItems(rows: List<Any>?) {
        rows?.forEach { itemsAdapter?.add(it) }
    }

    fun selectPosition(position: Int) {
        getGridView()?.selectedPosition = position
    }

    /**
     * The order matters because attachAdapter needs the rowAdapter that setupAdapter creates.
     */
    private fun setupView() {
        applyPadding()
        setupAdapter()
        attachAdapter()
    }

    /**
     * Clears decorations first and then adds the subclass decoration, so the one just added is not
     * cleared again.
     */
    fun resetGrid() {
        clearGridFocus()
        removeDecoration()
    }

    fun setContentVisible(visible: Boolean) {
        view?.findViewById<Group>(ResourceIds.CONTENT_GROUP)?.setVisibleOrGone(visible)
    }

    /**
     * color is a color resource ID resolved through the context; requireContext throws if the
     * fragment is not attached.
     */
    fun setBackgroundColorRes(color: Int) {
        view?.findViewById<ImageView>(ResourceIds.BACKGROUND_IMAGE)?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                color
            )
        )
    }

    /**
     * Content is shown as the opposite of the progress bar, for example a visible bar hides the
     * content group; with updateContent false the content is left unchanged.
     */
    fun showOrHideProgressBar(
        progressBar: ProgressBar?,
        isVisible: Boolean,
        updateContent: Boolean = true,
    ) {
        progressBar?.setVisibleOrGone(isVisible)
        if (updateContent) {
            setContentVisible(!isVisible)
        }
    }

    fun showOrHideProgress(isVisible: Boolean, updateContent: Boolean = true) {
        val progressBar = view?.findViewById<ProgressBar>(ResourceIds.PROGRESS_BAR)
        showOrHideProgressBar(progressBar, isVisible, updateContent)
    }

    /**
     * The callback does not fire when it is registered, so the current value is applied only at
     * the next change, and each call adds another callback.
     */
    fun observeProgress(showProgress: ObservableBoolean) {
        // The progress bar is looked up once for this view; onDestroyView removes the callback.
        val progressBar = view?.findViewById<ProgressBar>(ResourceIds.PROGRESS_BAR)
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                showOrHideProgressBar(progressBar, showProgress.get())
            }
        }
        showProgress.addOnPropertyChangedCallback(callback)
        progressBindings.add(showProgress to callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.FRAGMENT_GRID, container, false)
    }

    override fun onDestroyView() {
        // The adapter is detached before the view goes, so it holds no reference to the old grid.
        removeDecoration()
        getGridView()?.adapter = null
        // Removing the callbacks and clearing the list means a later view starts with no observers
        // left from the old one.
        progressBindings.forEach { (source, callback) -> source.removeOnPropertyChangedCallback(callback) }
        progressBindings.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs after super so that the view it looks up exists.
        setupView()
    }

    class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)
}
