package tv.catalog

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.PresenterSelector
import app.catalog.util.setPlaceholder
import app.catalog.util.setVisibleOrGone
import pl.galverex.androidtv.catalog.DimenRes
import pl.galverex.androidtv.catalog.LayoutIds
import pl.galverex.androidtv.catalog.ResourceIds
import tv.grid.decor.PaddingDecoration

/**
 * Base fragment that shows items in a vertical grid,
 * with an optional header, placeholder messages and a progress indicator
 */
abstract class CatalogGridFragment<MODEL_UI : Any> : Fragment() {

    /**
     * Both adapters outlive the view. The grid's decoration and adapter link are cleared in
     * onDestroyView.
     */
    private var bridgeAdapter: ItemBridgeAdapter? = null
    private var itemsAdapter: ArrayObjectAdapter? = null
    private var itemDecoration: PaddingDecoration? = null
    private val progressBindings = mutableListOf<Pair<ObservableBoolean, ProgressCallback>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.catalogGrid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setup()
    }

    override fun onDestroyView() {

        // This runs before super, while the view is still there; the grid is found through the
        // view, so afterwards the lookup would give null.
        contentGridList?.removeItemDecoration(itemDecoration!!)
        // Detaching stops the long-lived bridge adapter from keeping the grid of a destroyed view.
        contentGridList?.adapter = null
        progressBindings.forEach { (source, callback) -> source.removeOnPropertyChangedCallback(callback) }
        progressBindings.clear()
        super.onDestroyView()
    }

    private fun setup() {
        // Must come first: setupGrid hands bridgeAdapter to the grid, and it would still be null
        // otherwise.
        initAdapter()
        setupGrid()
    }

    abstract fun createPresenterSelector(): PresenterSelector

    private fun createItemsAdapter(): ArrayObjectAdapter {
        return ArrayObjectAdapter(createPresenterSelector())
    }

    /**
     * The grid is looked up again on each access. It is null before the view is created and after
     * it is destroyed, so callers use ?.
     */
    private val contentGridList: VerticalGridView?
        get() = view?.findViewById(ResourceIds.contentGrid)


    private val rootGroup: ViewGroup?
        get() = view as? ViewGroup

    /**
     * How many columns to show.
     */
    abstract val columnCount: Int

    /**
     * Whether the header may be shown.
     * Default value is false
     */
    open fun showsHeader(): Boolean {
        return false
    }

    /**
     * Zoom value passed to the focus highlight setup. Default value is 1
     */
    open fun zoomFocusDegree(): Int {
        return 1
    }

    /**
     * Flag passed to the focus highlight setup. Default value is false
     */
    open fun isZoomEnabled(): Boolean {
        return false
    }

    /**
     * Spacing passed to the grid item decoration.
     * Default value is DimenRes.gridSpacing
     */
    open fun vSpace(): Int {
        return DimenRes.gridSpacing
    }

    private fun initAdapter() {
        val adapter = createItemsAdapter()
        itemsAdapter = adapter
        val bridgeAdapter = ItemBridgeAdapter(adapter)
        // Focus highlight is set up on the bridge adapter before setupGrid attaches it to the
        // grid.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, zoomFocusDegree(), isZoomEnabled())
        this.bridgeAdapter = bridgeAdapter
    }

    private fun setupGrid() {
        contentGridList?.setNumColumns(columnCount)
        // Each new view gets a new decoration. The field keeps it so onDestroyView can remove that
        // same instance.
        itemDecoration = PaddingDecoration(vSpace())
        contentGridList?.addItemDecoration(itemDecoration!!)
        contentGridList?.adapter = bridgeAdapter
    }

    /**
     * Shows header with the given text when headers are enabled
     */
    fun showHeader(headerText: Spannable) {
        // With headers disabled the header view is left as the layout defines it.
        if (showsHeader()) {
            val textView = view?.findViewById<TextView>(ResourceIds.header)
            if (textView != null) {
                textView.setVisibility(View.VISIBLE)
                textView.setText(headerText)
            }
        }
    }

    /**
     * Shows placeholder view with text
     */
    fun showMessage(text: String) {
        rootGroup?.let {
            it.setPlaceholder(text)
        }
    }

    /**
     * Hides placeholder view
     */
    fun hideMessage() {
        rootGroup?.let {
            it.setPlaceholder(null)
        }
    }

    /**
     * Replaces current items list
     *
     * @param items             list to replace with current one
     * @param presenterSelector optional callback passed to the items adapter
     */
    fun setItems(items: List<MODEL_UI>, presenterSelector: DiffCallback<*>? = null) {
        // This does nothing until the first onViewCreated, because itemsAdapter is only created
        // there.
        itemsAdapter?.setItems(items, presenterSelector)
    }

    /**
     * visibility of content list
     */
    fun setContentVisible(visible: Boolean) {
        view?.findViewById<Group>(ResourceIds.contentGroup)?.let {
            it.setVisibleOrGone(visible)
        }
    }

    fun refresh() {
        itemsAdapter?.clear()
    }

    /**
     * Observes progress flag and toggles loader and content visibility
     */
    fun bindProgress(showProgress: ObservableBoolean) {
        // The bar is looked up once for the current view. A missing bar still lets the callback
        // toggle the content.
        val loadIndicatorView = view?.findViewById<ProgressBar>(ResourceIds.progress)
        val callback = ProgressCallback(loadIndicatorView, showProgress, this)
        showProgress.addOnPropertyChangedCallback(callback)
        progressBindings.add(showProgress to callback)
    }

    class ProgressCallback(
        loadIndicatorView: ProgressBar?,
        showProgress: ObservableBoolean,
        catalogGridFragment: CatalogGridFragment<*>
    ) : Observable.OnPropertyChangedCallback() {

        private val loadIndicatorView: ProgressBar?
        private val showProgress: ObservableBoolean
        private val catalogGridFragment: CatalogGridFragment<*>

        /**
         * The loader and the content always get opposite visibility from the same flag.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            loadIndicatorView?.let {
                it.setVisibleOrGone(showProgress.get())
            }
            catalogGridFragment.setContentVisible(!showProgress.get())
        }

        init {
            this.loadIndicatorView = loadIndicatorView
            this.showProgress = showProgress
            this.catalogGridFragment = catalogGridFragment
        }
    }
}
