/*
 * Shows an electronic programme guide for one main category: a row of tabs, a channel grid with a
 * timeline, a date strip and a preview area above a guideline. onCreate resolves the view model
 * with the category id from the arguments, and onViewCreated then wires the tab listener, pager,
 * click handler, grid, guideline and listeners, and observes live data. Each LivePreview emission
 * rebinds the tabs off the main thread and sets the grid rows. Choosing a tab or a day builds an
 * EpgRequest for onStreamSelected. playStream loads the matching channels on the io scheduler,
 * renders them, and keeps the subscription in pickerState.
 */
package pl.draribex.mobile.tv.ui.gui.epg

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import click.ItemClickHandler
import epg.presenter.EpgDateListener
import epg.presenter.EpgRowConfig
import catalog.config.EpgConfig
import epg.EpgRequest
import picker.PickerState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlin.math.min
import app.catalog.model2.LivePreview
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.ZonedDateTime
import buttons.ButtonViewModel
import pl.draribex.mobile.domain.interactor.ixdador.server.BackendServerTime
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.error.ErrorView
import pl.draribex.mobile.tv.ui.gui.sections.click.ClickHandlerFactory
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.draribex.mobile.tv.ui.gui.sections.toRowSectionItems
import pl.draribex.mobile.tv.ui.gui.sections.toRows
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.galverex.androidtv.catalog.CatalogActionListener
import pl.galverex.androidtv.catalog.epg.view.EpgView
import pl.galverex.androidtv.catalog.sections.prependPreviewItem
import pl.galverex.androidtv.catalog.ui.activity.action.ActionHandler
import pl.galverex.androidtv.catalog.ui.activity.action.DateSelectionHost
import pl.galverex.androidtv.catalog.ui.activity.action.PreviewHost
import pl.galverex.androidtv.catalog.ui.preview.CatalogPreviewViewContainer
import app.tabs.TabPresenter
import app.cardview.PreviewView
import app.cardview.VideoPreviewParams
import catalog.section.GridItemSpec
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.DateRequest
import app.catalog.models.ItemContext
import app.catalog.models.PreviewType

class EpgFragment : Fragment(), PreviewHost, ActionHandler, DateSelectionHost {

    /**
     * Evaluated once, on first use. It throws NullPointerException when the fragment has no
     * arguments bundle, so instances should come from newInstance; a bundle without the key yields
     * Bundle.getInt's default of 0.
     */
    private val mainCategoryId by lazy {
        (arguments ?: throw NullPointerException("mainCategoryId missing"))
            .getInt(ARG_MAIN_CATEGORY_ID)
    }

    /**
     * Set in onCreate, nulled in onDestroyView and resolved again in onViewCreated, so every use
     * goes through a null-safe call.
     */
    private var viewModel: EpgViewModel? = null
    /**
     * Must exist before initPager, because TabPresenter receives it in its constructor.
     */
    private var pageListener: TabPresenter.TabSelectionListener? = null
    private var pagerAdapter: TabPresenter? = null

    private var actionHandler: ItemClickHandler? = null

    /**
     * Backing field of previewController; hidePreview disposes whatever it holds.
     */
    private var sectionDisposable: Disposable? = null
    /**
     * Holds the latest tab-binding subscription from bindSections.
     */
    private var previewDisposable: Disposable? = null
    private var focusedItem: CatalogItemUiModel2? = null

    /**
     * Replaced on every playStream call and carries the disposable of the newest channel load.
     */
    override var pickerState: PickerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parametersOf hands mainCategoryId to the Koin definition of EpgViewModel.
        viewModel = getViewModel<EpgViewModel> {
            parametersOf(mainCategoryId)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_catalog_grid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first because it also creates pagerAdapter, which createRowsAdapter dereferences
        // with !! once sections arrive.
        initPagerListener()
        super.onViewCreated(view, savedInstanceState)
        // Needed when the view is recreated after onDestroyView cleared the reference while the
        // fragment instance survived.
        viewModel = viewModel ?: getViewModel<EpgViewModel> {
            parametersOf(mainCategoryId)
        }
        initActionHandler()
        setupEpgView()
        setupGuideline()
        initEpgListeners()
        observeSections()
    }

    private fun initActionHandler() {
        // hidePreview is passed as a callback, so the click handler can close the preview itself.
        actionHandler = ClickHandlerFactory().createHandler(requireContext(), ::hidePreview)
    }

    private fun initPager() {
        pagerAdapter = TabPresenter(pageListener, false)
        pagerAdapter?.getSelectedTabId()?.set(-10)
    }


    override fun onDestroyView() {
        // removeObservers still needs the view model and a valid viewLifecycleOwner, so it runs
        // before the view model is cleared and before super.onDestroyView.
        actionHandler = null
        removeObservers()
        viewModel = null
        releaseResources()
        super.onDestroyView()
    }

    private fun removeObservers() {
        viewModel?.getEpgLiveData()?.removeObservers(viewLifecycleOwner)
        viewModel?.liveEvents?.removeObservers(viewLifecycleOwner)
    }

    private fun releaseResources() {
        hidePreview()
        disposeSectionSubscription()
    }

    private fun disposeSectionSubscription() {
        // Disposes the subscription that binds tabs in bindSections.
        previewDisposable?.dispose()
    }

    private fun observeSections() {

        // Each emission rebinds tabs and rows, swaps the loader for the grid and moves focus into
        // it.
        viewModel?.getEpgLiveData()
            ?.observe(viewLifecycleOwner) { epgs ->
                renderSections(epgs)
                showEpgGrid()
                findEpgView()?.requestFocus()
            }

        viewModel?.liveEvents?.observe(
            viewLifecycleOwner
        ) {
            // The loader is hidden on errors as well, so it does not stay over the error view.
            showEpgGrid()
            showError(it)
        }
    }

    private fun setupEpgView() {
        findEpgView()?.let { with(RtlHelper) { it.setNextFocusTowardsStart() } }
        // Uses the default row configuration, a fresh EpgConfig and 0 as the last argument.
        EpgRowConfig.Builder().build().let { findEpgView()?.setup(it.rowPresenter, it.itemPresenter, it.timelineAdapter, EpgConfig(), 0) }
    }

    fun setupGuideline() {
        view?.findViewById<Guideline?>(R.id.guideline)?.setGuidelinePercent(getGuidelinePercent())
    }

    // Guideline position is the sum of both ratios, capped at the full height.
    private fun getGuidelinePercent(): Float {
        // For example, a preview height of 0.4 plus an offset of 0.1 gives 0.5, while 0.8 plus 0.3
        // is cut to 1.0.
        return min(
                AppResources.getFloat(R.dimen.epg_preview_height) +
                        AppResources.getFloat(R.dimen.epg_guideline_offset),
                1.0f
        )
    }

    private fun initPagerListener() {
        pageListener = object : TabPresenter.TabSelectionListener {
            override fun canSelect(viewPagerItem: ButtonViewModel): Boolean {
                // Both dates fall back to the current server time when the view model is gone or
                // no day has been chosen.
                val selectedDate = viewModel?.selectedDay ?: BackendServerTime.serverDateTime
                // The request takes categoryId from the tab's minSpan and mainCategoryId from its
                // maxSpan. The same pair is passed to onStreamSelected.
                val column = (viewPagerItem.data as GridItemSpec).minSpan
                val spanCount = (viewPagerItem.data as GridItemSpec).maxSpan
                val newSelectedDate =
                        viewModel?.selectedDay ?: BackendServerTime.serverDateTime
                val model = EpgRequest(
                        section = null,
                        categoryId = column,
                        mainCategoryId = spanCount,
                        day = newSelectedDate
                )
                onStreamSelected(
                        Single.just(model),
                        (viewPagerItem.data as GridItemSpec).rows,
                        (viewPagerItem.data as GridItemSpec).minSpan,
                        (viewPagerItem.data as GridItemSpec).maxSpan,
                        selectedDate
                )
                // Selection is always allowed; the load for the tab has already been started.
                return true
            }

            override fun onTabFocused(viewPagerItem: ButtonViewModel) {
                // The focused tab's GridItemSpec is turned into a catalog item so the preview can
                // show it.
                setupPreview((viewPagerItem.data as GridItemSpec).toUiItem())
            }

            override fun onTabUnfocused(viewPagerItem: ButtonViewModel) {
                resetPreview()
            }
        }
        initPager()
    }

    fun createRowsAdapter(): PresenterSelector {
        val viewPagerAdapter = ClassPresenterSelector()
        // Every ButtonViewModel in the rows adapter is drawn by the shared TabPresenter; this
        // throws if initPager has not run.
        viewPagerAdapter.addClassPresenter(
                ButtonViewModel::class.java,
                pagerAdapter!!
        )
        return viewPagerAdapter

    }

    private fun showEpgGrid() {
        // Hides the loader and shows the grid; it is called on data as well as on error events.
        requireView().findViewById<View>(R.id.loader).visibility = View.GONE
        requireView().findViewById<View>(R.id.epg).visibility = View.VISIBLE
    }

    private fun initEpgListeners() {
        findEpgView()?.run {
            setFocusedCatalogItemListener(object : CatalogActionListener {
                override fun onItemToggled(focused: Boolean, catalogItemUiModel: CatalogItemUiModel2) {
                    // Focus changes and dismissals share one path; a dismissal is treated as
                    // losing focus.
                    runShowPreviewDelayThread(focused, catalogItemUiModel)
                }

                override fun onItemDismissed(catalogItemUiModel: CatalogItemUiModel2) {
                    runShowPreviewDelayThread(false, catalogItemUiModel)
                }
            })
            setClickItemListener { catalogItemUiModel, _ ->
                clickItem(
                        catalogItemUiModel,
                        ActionHandler.DefaultImpls.getPreviewParams(this@EpgFragment, catalogItemUiModel.id),
                        null, false, null
                )
            }
            setDateListener(object : EpgDateListener {
                override fun onFetchDay(date: ZonedDateTime, position: Int) {
                    // Fetching a day reuses the same path as picking one, with the strip position
                    // as the index.
                    onDaySelected(position, date)
                }

                override fun onDateFocused(selectDateItem: DateRequest) {
                    // Moving focus onto the date strip clears the preview.
                    resetPreview()
                }

                override fun onDateClicked(day: ZonedDateTime?, position: Int) {
                    this@EpgFragment.showDatePicker(day, position)
                }
            }, 0)
        }

    }

    override fun setPreviewItem(item: CatalogItemUiModel2) {
        // Only records the item; no preview is started here.
        focusedItem = item
    }

    private fun renderSections(epgs: LivePreview) {
        findEpgView()?.run {
            // Tabs are bound asynchronously while rows are set right away, so rows can appear
            // before their tabs.
            bindSections(epgs.tabs, epgs.timeStamp, epgs.videoPreviewType.toUiVideoKind())
            setRows(epgs.epgs.toRows())
        }
    }

    private fun bindSections(
            sections: List<Any>,
            selectedDate: ZonedDateTime,
            initialType: PreviewType
    ) {
        // Item conversion and adapter creation run on the io scheduler, and binding happens on the
        // main thread. An error is only logged, and the tabs already bound stay as they were.
        previewDisposable = Single.just(sections)
                .subscribeOn(Schedulers.io())
                .map {
                    // A preview item goes in front of the section items, using the view model's
                    // main category id, or 0 once the view model is gone.
                    it.toRowSectionItems().prependPreviewItem(
                            0,
                            viewModel?.mainCategoryId ?: 0,
                            "16x9",
                            1,
                            false,
                            initialType
                    )
                }
                .map { items ->
                    ArrayObjectAdapter(createRowsAdapter()).apply {
                        setItems(items, null)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { rowsAdapter ->
                            findEpgView()?.bindTabs(
                                    rowsAdapter,
                                    selectedDate
                            )
                        },
                        { throwable ->
                            Logger.e(throwable)
                        }
                )
    }

    override fun playStream(
            stream: Single<*>,
            sectionId: Int,
            categoryId: Int?,
            mainCategoryId: Int?,
            day: ZonedDateTime
    ) {
        // The cast is unchecked and erased, so a Single of another type fails only at the
        // destructuring in flatMap. The resulting ClassCastException then reaches the error
        // handler and shows the loading error.
        @Suppress("UNCHECKED_CAST")
        val disposable = (stream as Single<EpgRequest>)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Loading is shown on the main thread before work moves to the io scheduler.
                findEpgView()?.showLoading()
                it
            }
            .observeOn(Schedulers.io())
            .flatMap { (section, categoryId, mainCategoryId, day) ->
                loadEpgStream(
                        categoryId = categoryId,
                        mainCategoryId = mainCategoryId,
                        selectedDate = day
                ).map {
                    // Section and category id travel with the result, but only the epg pair is
                    // used for rendering.
                    Triple(section, it, categoryId)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val (section, epg, rowCategoryId) = result
                val (data, selectedDate) = epg
                Logger.d(data.toString())
                findEpgView()?.showChannels(
                    data.toRows(),
                    selectedDate
                )
            }, {
                Logger.e(it)
                // A CancellationException is logged but leaves the grid without an error state.
                if (it !is CancellationException) {
                    findEpgView()?.showLoadingError()
                }
            })
        // Built from this method's parameters rather than the request's fields, and it keeps the
        // disposable so the load can be cancelled later.
        pickerState = PickerState(categoryId, mainCategoryId, day, disposable)
    }

    fun showError(throwable: Throwable) {
        view?.run {
            // When the layout has no error view, nothing is shown.
            val errorView = findViewById<ErrorView?>(R.id.error)
            errorView?.showError(requireActivity(), childFragmentManager, throwable)
        }
    }

    private fun findEpgView(): EpgView? {
        // Returns null before the view exists or after it is destroyed, which is why every caller
        // uses a null-safe call.
        return view?.findViewById(R.id.epg)
    }

    override var previewController: Disposable?
        get() = sectionDisposable
        set(controller) {
            sectionDisposable = controller
        }

    override fun hidePreview() {
        super.hidePreview()
        // The base teardown runs first, then the controller stored in previewController is
        // disposed.
        previewController?.dispose()
    }

    override fun getPreviewView(): PreviewView? {
        // Looks through the preview container for its inner preview view.
        return view?.findViewById<CatalogPreviewViewContainer?>(R.id.preview)?.catalogPreviewView
    }

    fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override val isPreviewActive: Boolean
        get() = true

    private fun loadEpgStream(
        categoryId: Int?,
        mainCategoryId: Int?,
        selectedDate: ZonedDateTime
    ): Single<out Pair<List<Any>, ZonedDateTime>> {
        // Without a view model, the result is an empty channel list stamped with the device's
        // current time.
        return viewModel?.fetchEpgsForTab(
            categoryId,
            mainCategoryId,
            selectedDate
        )
            ?.subscribeOn(Schedulers.io())
            ?: Single.just(emptyList<Any>() to ZonedDateTime.now())
    }

    override fun onDaySelected(index: Int, day: ZonedDateTime) {
        // The category id comes straight from the view model and may be null.
        val model = EpgRequest(
                section = null,
                categoryId = viewModel?.selectedCategoryId,
                mainCategoryId = viewModel?.mainCategoryId ?: 0,
                day = day
        )
        // The day index is passed where onStreamSelected expects the section id. A missing main
        // category falls back to 0.
        onStreamSelected(
            Single.just(model),
            index,
            viewModel?.selectedCategoryId,
            viewModel?.mainCategoryId ?: 0, day
        )
    }

    override fun clickItem(
        item: CatalogItemUiModel2,
        preview: VideoPreviewParams?,
        itemContext: ItemContext?,
        isReStream: Boolean,
        resultLauncher: ActivityResultLauncher<*>?,
    ) {
        // Logs the item and delegates it; isReStream and resultLauncher are not forwarded.
        Logger.d("${item.title} ${item.id}")
        actionHandler?.clickItem(item, preview, itemContext)
    }

    companion object {
        private const val ARG_MAIN_CATEGORY_ID = "mainCategoryId"

        /**
         * Stores the id under the key the lazy mainCategoryId reads.
         */
        fun newInstance(mainCategoryId: Int): EpgFragment {
            return EpgFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_MAIN_CATEGORY_ID, mainCategoryId)
                }
            }
        }
    }
}
