/*
 * Base TV catalog screen on a leanback vertical grid. It wires click, focus, tab and paging
 * listeners into row and item presenters, registers those presenters by item class in section
 * selector builders, and hosts a preview view above the grid. onViewCreated runs initPresenters
 * before the base setup: listeners first, then presenters, then the selector builder. Tab
 * selections, EPG day choices and section refreshes go through findSection, which looks up the
 * matching section among the adapter's items on an IO thread. The result reaches small callback
 * objects on the main thread, and these call hooks such as openGridSection or openEpgSection,
 * which here only show a not-implemented toast and are open for subclasses. onPause drops EPG work
 * and the preview, while onDestroyView releases the grid listener, presenters and subscriptions.
 */
package pl.galverex.androidtv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import mapper.DefaultCatalogItemMapper
import mapper.CatalogItemMapper
import app.catalog.models.BannerItem
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.CatalogTileItem
import app.catalog.models.ItemContext
import app.catalog.models.LoaderItem
import app.catalog.models.PagedSection
import app.catalog.models.PreviewType
import app.catalog.models.DateRequest
import cl.SortingDialog
import app.cardview.PreviewView
import app.cardview.VideoPreviewParams
import app.catalog.util.AbstractSortingType
import app.catalog.util.ToastHelper
import util.DefaultSortingType
import app.tvitems.CatalogAction
import epg.EpgRequest
import ui.channels.ChannelListModel
import catalog.config.CatalogConfig
import catalog.section.TabbedGridSection
import catalog.section.GridItemSpec
import catalog.section.PagedGridSection
import config.CatalogSectionConst
import section.SectionViewType
import app.catalog.ui.BaseGridFragment
import app.card.oneline.CardState
import app.card.oneline.DefaultCardState
import buttons.ButtonViewModel
import pagination.DataFetcher
import models.CatalogEvent
import androidx.activity.result.ActivityResultLauncher
import time.Timestamp
import pl.galverex.androidtv.catalog.presenter.BannerPresenter
import pl.galverex.androidtv.catalog.presenter.BannerCatalogSectionPresenter
import pl.galverex.androidtv.catalog.presenter.CatalogItemPresenter
import pl.galverex.androidtv.catalog.presenter.CircleCatalogSectionPresenter
import pl.galverex.androidtv.catalog.presenter.GridWithTabsSectionPresenter
import pl.galverex.androidtv.catalog.presenter.GridWithoutTabsSectionPresenter
import pl.galverex.androidtv.catalog.presenter.IndicatorItemPresenter
import pl.galverex.androidtv.catalog.presenter.SmallIndicatorPresenter
import pl.galverex.androidtv.catalog.presenter.TileItemPresenter
import pl.galverex.androidtv.catalog.ui.ErrorView
import pl.galverex.androidtv.catalog.ui.activity.action.ActionHandler
import pl.galverex.androidtv.catalog.ui.activity.action.DateSelectionHost
import pl.galverex.androidtv.catalog.ui.activity.action.PreviewHost
import pl.galverex.androidtv.catalog.ui.list.CatalogGridView
import epg.presenter.EpgRowConfig
import epg.presenter.EpgDateListener
import epg.EpgRowPresenter
import app.sections.CatalogSections
import app.sections.SingleSectionRegistry
import app.tabs.TabPresenter
import app.di5.Dependencies
import logging.Logger
import tv.grid.decor.VerticalSpacingDecoration
import pl.draribex.mobile.res.AppResources
import java.util.concurrent.CancellationException
import kotlin.math.min
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.ZonedDateTime
import io.reactivex.rxkotlin.addTo

/**
 * Each open navigation hook and clickItem defaults to a not-implemented toast. The
 * DateSelectionHost and PreviewHost calls onDaySelected and playStream land in loadDay and
 * openEpgSection, and getCount answers the grid view's item count.
 */
abstract class CatalogGridFragment<DEEPLINK> : BaseGridFragment(), ActionHandler, PreviewHost,
        DateSelectionHost, CatalogGridView.ItemCountProvider {

    /**
     * Disposed by cancelPendingAction, which onPause and onDestroyView call. The field is not
     * nulled afterwards, and disposing twice is harmless.
     */
    var actionDisposable: Disposable? = null
    /**
     * Set only when handleItemAction gets selected = true and not cleared on deselect; onPause
     * uses it to deselect the last selected item.
     */
    var selectedItem: CatalogItemUiModel2? = null
    /**
     * Created in setupPreview and added into the content_frame container; while it is null, the
     * preview calls in this class do nothing.
     */
    private var preview: PreviewView? = null
    override var previewController: Disposable? = null
    private var previewContainer: FrameLayout? = null
    private var sectionFocusDisposable: Disposable? = null
    var selectorBuilder: CatalogSections.CatalogSectionsBuilder? = null
    /**
     * Item whose preview resumePreview brings back on onResume. It is set by item, banner and
     * section clicks, EPG tab focus and item toggles.
     */
    var lastClickedItem: CatalogItemUiModel2? = null
    var catalogAction: CatalogAction? = null

    /**
     * Built in initPresenters and dropped in clearSelectors. The selector builders read them with
     * !!, so any builder call outside that window throws.
     */
    private var gridPagerPresenter: TabPresenter? = null
    private var epgPagerPresenter: TabPresenter? = null
    private var bannerPresenter: BannerPresenter? = null
    private var tilePresenter: CatalogItemPresenter? = null
    private var tileItemPresenter: TileItemPresenter? = null
    private var sectionItemPresenter: CatalogItemPresenter? = null
    private var gridPresenter: CatalogItemPresenter? = null
    private var circlePresenter: CircleCatalogSectionPresenter? = null
    private var bannerRowPresenter: BannerCatalogSectionPresenter? = null
    private var gridWithTabsPresenter: GridWithTabsSectionPresenter? = null
    private var gridWithoutTabsPresenter: GridWithoutTabsSectionPresenter? = null
    private var indicatorPresenter: IndicatorItemPresenter? = null
    private var smallIndicatorPresenter: SmallIndicatorPresenter? = null

    /**
     * Built in initListeners and captured by each presenter at construction, so they must exist
     * before the presenters are made.
     */
    var gridPagerListener: TabPresenter.TabSelectionListener? = null
        private set
    private var epgPagerListener: TabPresenter.TabSelectionListener? = null
    private var bannerListener: CatalogClickListener? = null
    private var itemClickListener: ItemSelectionListener? = null
    var itemActionListener: CatalogActionListener? = null
        private set
    private var sectionItemClickListener: ItemSelectionListener? = null
    private var sectionLoadListener: DataFetcher? = null
    private var tabsListener: GridWithTabsSectionPresenter.GridWithTabsActionListener? = null
    var sortingListener: SortingDialog.Listener? = null
        private set

    /**
     * Holds grid tab lookups and is cleared only in onDestroyView. clear, unlike dispose, keeps
     * the composite usable for a recreated view.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds EPG tab and day loads. It is cleared in onPause and onDestroyView, so a load still
     * pending at pause never reaches its handler.
     */
    private var epgTabDisposable = CompositeDisposable()

    /**
     * Built on first access by the overridable createCatalogConfig, then reused.
     */
    protected val catalogConfig: CatalogConfig by lazy { createCatalogConfig() }

    /**
     * Computed once while the fragment is constructed, from the top and height fractions of
     * getPreviewBounds, which is called twice.
     */
    open val sectionConfig: CatalogSectionConst =
        Dependencies.createSection(getPreviewBounds().first, getPreviewBounds().second)

    /**
     * Reads itemClickListener and itemActionListener at this moment, so it must run after
     * initListeners. The action listener goes in only when the EPG config enables preview;
     * otherwise the presenter gets null.
     */
    private fun createEpgPresenter(): EpgRowPresenter {
        val config = createEpgConfig()
        val gridConfig = sectionConfig
        val clickListener = itemClickListener
        val epgConfig = catalogConfig.epgConfig
        val listener = object : EpgDateListener {
            // onDaySelected hands fetchSize on to loadDay, which uses it as the section id to look
            // up.
            override fun onFetchDay(day: ZonedDateTime, fetchSize: Int) {
                onDaySelected(fetchSize, day)
            }

            override fun onDateClicked(selectedDate: ZonedDateTime?, fetchSize: Int) {
                showDatePicker(selectedDate, fetchSize)
            }

            // Focusing a date only resets the preview; nothing loads until a day is fetched.
            override fun onDateFocused(dateRequest: DateRequest) {
                resetPreview()
            }
        }
        val actionListener = itemActionListener.takeIf { epgConfig.isPreviewEnabled }
        return EpgRowPresenter(config, gridConfig, epgConfig, clickListener, listener, actionListener)
    }

    private fun detachGridListener() {
        (getGridView() as? CatalogGridView)?.listener = null
    }

    /**
     * After this, every get...PresenterSelector call throws until initSelectorBuilder runs again.
     */
    private fun clearSelectors() {
        selectorBuilder = null
        clearPresenterReferences()
        releasePresenterListeners()
    }

    private fun initEpgPagerPresenter() {
        // Needs epgPagerListener, so initListeners must have run first.
        val presenter = TabPresenter(epgPagerListener, false)
        epgPagerPresenter = presenter
        presenter.getSelectedTabId().set(-10)
    }

    private fun clearPresenterReferences() {
        gridPagerPresenter = null
        epgPagerPresenter = null
        bannerPresenter = null
        tilePresenter = null
        tileItemPresenter = null
        circlePresenter = null
        sectionItemPresenter = null
        gridPresenter = null
        sectionLoadListener = null
    }

    /**
     * Detaches the listener or data fetcher from each presenter still referenced, then nulls the
     * field; null fields are skipped by the safe calls.
     */
    private fun releasePresenterListeners() {
        gridPagerPresenter?.setListener(null)
        gridPagerPresenter = null
        epgPagerPresenter?.setListener(null)
        epgPagerPresenter = null
        bannerPresenter?.setListener(null)
        bannerPresenter = null
        tilePresenter?.setListener(null)
        tilePresenter = null
        tileItemPresenter?.clickListener = null
        tileItemPresenter = null
        circlePresenter?.clickListener = null
        circlePresenter = null
        gridWithTabsPresenter?.setDataFetcher(null)
        gridWithTabsPresenter = null
        gridWithoutTabsPresenter?.setDataFetcher(null)
        gridWithoutTabsPresenter = null
        sectionItemPresenter?.setListener(null)
        sectionItemPresenter = null
        gridPresenter?.setListener(null)
        gridPresenter = null
        bannerRowPresenter?.listener = null
        bannerRowPresenter = null
        indicatorPresenter?.setListener(null)
        indicatorPresenter = null
        smallIndicatorPresenter?.setListener(null)
        smallIndicatorPresenter = null
    }

    private fun initListeners() {
        gridPagerListener = object : TabPresenter.TabSelectionListener {
            // Always allows the switch at once. The matching TabbedGridSection is then looked up
            // in the background, and ItemSortingCallback opens it with that section's current
            // sorting. A failed or empty lookup is only logged.
            override fun canSelect(viewPagerItem: ButtonViewModel): Boolean {
                // The tab's data must be a GridItemSpec, whose rows value serves as the section
                // id.
                val disposable = findSection<TabbedGridSection>((viewPagerItem.data as GridItemSpec).rows)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ItemSortingCallback(this@CatalogGridFragment, viewPagerItem), Logger::e)
                disposable.addTo(disposables)
                return true
            }

            override fun onTabFocused(viewPagerItem: ButtonViewModel) {
                handleItemAction(true, (viewPagerItem.data as GridItemSpec).toUiItem())
            }

            override fun onTabUnfocused(viewPagerItem: ButtonViewModel) {
                handleItemAction(false, (viewPagerItem.data as GridItemSpec).toUiItem())
            }
        }
        epgPagerListener = object : TabPresenter.TabSelectionListener {
            // Same pattern for EPG tabs: the ChannelListModel whose position equals rows is found,
            // and CatalogItemCallback opens it as an EPG section. The subscription joins
            // epgTabDisposable, so onPause cancels it.
            override fun canSelect(viewPagerItem: ButtonViewModel): Boolean {
                val disposable = findSection<ChannelListModel>((viewPagerItem.data as GridItemSpec).rows)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CatalogItemCallback(viewPagerItem, this@CatalogGridFragment), ErrorLogger)
                disposable.addTo(epgTabDisposable)
                return true
            }

            override fun onTabFocused(viewPagerItem: ButtonViewModel) {
                // Unlike grid tabs, a focused EPG tab also becomes lastClickedItem, so its preview
                // returns on resume.
                val item = (viewPagerItem.data as GridItemSpec).toUiItem()
                lastClickedItem = item
                handleItemAction(true, item)
            }

            override fun onTabUnfocused(viewPagerItem: ButtonViewModel) {
                handleItemAction(false, (viewPagerItem.data as GridItemSpec).toUiItem())
            }
        }
        // A banner button opens its item as a plain click, carrying the button's preview params.
        bannerListener = object : CatalogClickListener {
            override fun onClickBannerButton(bannerItem: CatalogTileItem, params: VideoPreviewParams?) {
                lastClickedItem = bannerItem
                clickItem(bannerItem, params, null, false, null)
            }
        }
        itemClickListener = ItemSelectionListener { catalogItemUiModel, autoPlay ->
            lastClickedItem = catalogItemUiModel
            // Params are null when no preview view exists.
            val params = getPreviewView()?.previewParamsFor(catalogItemUiModel.id)
            // No item carries its section and item positions, so no ItemContext goes with the click.
            clickItem(
                catalogItemUiModel,
                params,
                null,
                autoPlay,
                null
            )
        }
        // Only small sections get an action listener. Otherwise itemActionListener stays null, and
        // the presenters built in initPresenters receive null.
        if (sectionConfig.viewType == SectionViewType.SMALL) {
            itemActionListener = createItemActionListener()
        }
        // Serves the section item and grid presenters, and behaves like itemClickListener.
        sectionItemClickListener = ItemSelectionListener { catalogItemUiModel, autoPlay ->
            lastClickedItem = catalogItemUiModel
            clickItem(catalogItemUiModel, getPreviewView()?.previewParamsFor(catalogItemUiModel.id), null, autoPlay, null)
        }
        // Forwards paging requests from both grid section presenters to loadSection unchanged.
        sectionLoadListener = object : DataFetcher {
            override fun fetch(numColumn: Int, size: Int, sectionId: Int, categoryId: Int?, mainCategoryId: Int?,
                    aspectRatio: String, sorting: AbstractSortingType, showTileTitle: Boolean, previewType: PreviewType) {
                loadSection(numColumn, size, sectionId, categoryId, mainCategoryId, aspectRatio, sorting,
                        showTileTitle, previewType)
            }
        }
        // Applies a sorting picked in the dialog. The item's loader, if any, reloads with it, and
        // the item stores it. When a spec came along, the grid section is opened again with that
        // sorting.
        sortingListener = SortingDialog.Listener { sortingEnum, item, spec ->
            item.loader?.load(sortingEnum)
            item.sorting = sortingEnum
            if (spec != null) {
                val sectionId = spec.rows
                openGridSection(spec.columns, sectionId, spec.minSpan, spec.maxSpan, spec.subtitle,
                        item.sorting, spec.grouped, spec.previewType)
            }
        }
        tabsListener = object : GridWithTabsSectionPresenter.GridWithTabsActionListener {
            override fun onItemClick(spec: GridItemSpec?, item: TabbedGridSection) {
                // sortingListener is assigned earlier in this same method, so the !! holds
                // whenever this listener exists.
                SortingDialog.show(requireActivity(), item, spec, getSortingTypes(), sortingListener!!)
            }

            // The base screen reports no catalog events.
            override fun onEvent(event: CatalogEvent) = Unit
        }
    }

    /**
     * Cancels EPG tab loads, the pending section refresh and the pending action; grid tab lookups
     * in disposables stay until onDestroyView.
     */
    private fun clearSubscriptions() {
        clearEpgTabDisposable()
        disposeSectionFocus()
        cancelPendingAction()
    }

    private fun clearEpgTabDisposable() {
        epgTabDisposable.clear()
    }

    /**
     * Disposes without nulling the field; refreshSection replaces it afterwards.
     */
    private fun disposeSectionFocus() {
        sectionFocusDisposable?.dispose()
    }

    private fun attachGridListener() {
        (getGridView() as? CatalogGridView)?.listener = this
    }

    private fun measureGridHeight() {
        // Removes itself on the first layout change, so onGridMeasured runs only once per view.
        // The section config works out the sections' height from the display itself.
        getGridView()?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                    oldTop: Int, oldRight: Int, oldBottom: Int) {
                getGridView()?.removeOnLayoutChangeListener(this)
                onGridMeasured()
            }
        })
    }

    private fun setupGridAlignment() {
        // Only small sections set item and window alignment offsets and percentages to zero; other
        // view types keep the alignment the base grid set.
        if (sectionConfig.viewType == SectionViewType.SMALL) {
            getGridView()?.apply {
                itemAlignmentOffset = 0
                itemAlignmentOffsetPercent = 0.0f
                windowAlignmentOffset = 0
                windowAlignmentOffsetPercent = 0.0f
                windowAlignment = 1
            }
        }
    }

    /**
     * Builds a new single-section registry on each call. createSectionSelectorBuilder reads the
     * section presenters with !!, so initPresenters must have run.
     */
    private fun getDefaultPresenterSelector(): PresenterSelector {
        return createSectionSelectorBuilder().build().createAdapter()
    }

    private fun getPreviewBottomPercent(): Float {
        // Caps the preview's bottom edge at the full height. Example: top 0.1 and height 0.45 give
        // 0.55, while top 0.7 and height 0.5 give 1.0 rather than 1.2.
        return min(sectionConfig.topGuidePercent + sectionConfig.previewHeightPercent, 1.0f)
    }

    /**
     * Throws unless the layout contains content_frame and the preview view is a ViewGroup. The
     * guideline is placed getPreviewOffset pixels from its begin edge.
     */
    private fun setupPreview(view: View) {
        previewContainer = view.findViewById(R.id.content_frame)
        preview = createPreviewView()
        previewContainer!!.addView(preview as ViewGroup)
        view.findViewById<Guideline>(R.id.guideline)?.setGuidelineBegin(getPreviewOffset())
    }

    /**
     * Adds tabbed grids, paged grids, both card-state kinds and EPG channel lists on top of the
     * base builder. EPG channel lists get a new EpgRowPresenter on every call.
     */
    open fun createSectionSelectorBuilder(): SingleSectionRegistry.SingleSectionBuilder {
        return createBaseSectionSelectorBuilder()
            .addSection(clazz = TabbedGridSection::class.java, presenter = gridWithTabsPresenter!!)
            .addSection(clazz = PagedGridSection::class.java, presenter = gridWithoutTabsPresenter!!)
            .addSection(clazz = DefaultCardState::class.java, presenter = smallIndicatorPresenter!!)
            .addSection(clazz = CardState::class.java, presenter = indicatorPresenter!!)
            .addSection(clazz = ChannelListModel::class.java, presenter = createEpgPresenter())
    }

    /**
     * Like every get...PresenterSelector here, it builds the sections anew and throws while
     * selectorBuilder is null, that is before initPresenters or after onDestroyView.
     */
    fun getWideTilePresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getHeader()
    }

    open fun createEpgConfig(): EpgRowConfig {
        return EpgRowConfig.Builder().build()
    }

    override fun getGridView(): VerticalGridView? {
        return view?.findViewById(R.id.grid_view)
    }

    /**
     * Toggling on selects the item and makes it lastClickedItem; toggling off and dismissing both
     * deselect it.
     */
    open fun createItemActionListener(): CatalogActionListener {
        return object : CatalogActionListener {
            override fun onItemToggled(selected: Boolean, catalogItemUiModel: CatalogItemUiModel2) {
                lastClickedItem = catalogItemUiModel
                handleItemAction(selected, catalogItemUiModel)
            }

            override fun onItemDismissed(catalogItemUiModel: CatalogItemUiModel2) {
                handleItemAction(false, catalogItemUiModel)
            }
        }
    }

    /**
     * Needs an attached view that contains empty_state.
     */
    fun hideEmptyState() {
        requireView().findViewById<View>(R.id.empty_state).visibility = View.GONE
    }

    open fun initSelectorBuilder() {
        // The hero presenter is built here and kept in no field, so nothing else holds a reference
        // to it.
        val listPresenter = CatalogItemPresenter(itemClickListener)
        // Each kind goes to the section whose setup registers its defaults (banner: tile, circle:
        // list, pager: text, list: hero, tile: info, section item: row, wide tile: header, banner
        // row: carousel).
        selectorBuilder = CatalogSections.CatalogSectionsBuilder(sectionConfig)
            .addTile(clazz = BannerItem::class.java, presenter = bannerPresenter!!)
            .addInfo(clazz = CatalogItemUiModel2::class.java, presenter = tilePresenter!!)
            .addPoster(clazz = CatalogItemUiModel2::class.java, presenter = tilePresenter!!)
            .addHeader(clazz = CatalogItemUiModel2::class.java, presenter = tilePresenter!!)
            .addList(clazz = CatalogItemUiModel2::class.java, presenter = circlePresenter!!)
            .addGrid(clazz = CatalogItemUiModel2::class.java, presenter = gridPresenter!!)
            .addRow(clazz = CatalogItemUiModel2::class.java, presenter = sectionItemPresenter!!)
            .addHero(clazz = CatalogItemUiModel2::class.java, presenter = listPresenter)
            .addCarousel(clazz = BannerItem::class.java, presenter = bannerRowPresenter!!)
            .addText(clazz = ButtonViewModel::class.java, presenter = epgPagerPresenter!!)
    }

    /**
     * Order matters. Listeners come first because every presenter captures them at construction,
     * and initSelectorBuilder comes last because it reads the presenters with !!.
     */
    open fun initPresenters() {
        initListeners()
        gridPagerPresenter = TabPresenter(gridPagerListener, false)
        initEpgPagerPresenter()
        bannerPresenter = BannerPresenter(bannerListener)
        tilePresenter = CatalogItemPresenter(itemClickListener, itemActionListener)
        tileItemPresenter = TileItemPresenter(itemClickListener)
        circlePresenter = CircleCatalogSectionPresenter(itemClickListener, itemActionListener)
        indicatorPresenter = IndicatorItemPresenter(getIndicatorClickListener(), getIndicatorActionListener())
        smallIndicatorPresenter = SmallIndicatorPresenter(getIndicatorClickListener(), getIndicatorActionListener())
        sectionItemPresenter = CatalogItemPresenter(sectionItemClickListener, itemActionListener)
        gridPresenter = CatalogItemPresenter(sectionItemClickListener, itemActionListener)
        bannerRowPresenter = BannerCatalogSectionPresenter(bannerListener)
        gridWithTabsPresenter = GridWithTabsSectionPresenter(sectionLoadListener, tabsListener)
        gridWithoutTabsPresenter = GridWithoutTabsSectionPresenter(sectionLoadListener)
        initSelectorBuilder()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return VerticalSpacingDecoration(R.dimen.catalog_section_spacing)
    }

    /**
     * The bottom padding reuses pad_top, so top and bottom padding are equal.
     */
    override fun getPadding(): BaseGridFragment.Padding {
        return BaseGridFragment.Padding(
            resources.getDimensionPixelSize(R.dimen.pad_left),
            resources.getDimensionPixelSize(R.dimen.pad_top),
            resources.getDimensionPixelSize(R.dimen.pad_right),
            resources.getDimensionPixelSize(R.dimen.pad_top)
        )
    }

    override fun createRowPresenter(): PresenterSelector {
        return getDefaultPresenterSelector()
    }

    /**
     * Called on grid tab selection and after a sorting change; the base version only shows a
     * not-implemented toast.
     */
    open fun openGridSection(numColumn: Int, sectionId: Int, id: Int?, idCategory: Int?, aspectRatio: String?,
            sorting: AbstractSortingType, showTileTitle: Boolean, previewType: PreviewType) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    open fun openEpgSection(stream: Single<EpgRequest>, sectionId: Int, categoryId: Int?,
            mainCategoryId: Int?, day: ZonedDateTime) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    override fun getNumColumns(): Int {
        return sectionConfig.numColumns
    }

    /**
     * Reached from both grid section presenters through sectionLoadListener; the base version only
     * toasts.
     */
    open fun loadSection(numColumn: Int, size: Int, sectionId: Int, categoryId: Int?, mainCategoryId: Int?,
            aspectRatio: String, sorting: AbstractSortingType, showTileTitle: Boolean, previewType: PreviewType) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    open fun openEpgLives(stream: Single<EpgRequest>, sectionId: Int, lives: List<Int>,
            day: ZonedDateTime) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    /**
     * Emits the first adapter item that is a PagedSection with this sectionId, or an EPG section
     * (whose position is its section id) at this position, cast unchecked to T. A wrong T fails
     * later at the point of use. When nothing matches, no item is emitted.
     */
    fun <T : Any> findSection(id: Int): Single<T> {
        // firstOrError sends a NoSuchElementException to the subscriber's error handler when
        // nothing matches, so every caller's error consumer also covers the no-match case.
        @Suppress("UNCHECKED_CAST")
        return Observable.fromIterable(getItemsAdapter()?.unmodifiableList<Any>())
            .subscribeOn(Schedulers.io())
            .filter { (it as? PagedSection)?.sectionId == id || (it as? ChannelListModel)?.position == id }
            .firstOrError()
            .map { it as T }
    }

    /**
     * The bottom guideline sits at the capped preview bottom and the top one at topGuidePercent;
     * both are skipped when there is no view.
     */
    open fun updateGuidelines() {
        view?.findViewById<Guideline>(R.id.guideline_bottom)?.setGuidelinePercent(getPreviewBottomPercent())
        view?.findViewById<Guideline>(R.id.guideline_top)?.setGuidelinePercent(sectionConfig.topGuidePercent)
    }

    /**
     * Does nothing when there is no view or no error_view in it.
     */
    fun showError(error: Throwable?) {
        view?.findViewById<ErrorView>(R.id.error_view)
            ?.showError(requireActivity(), childFragmentManager, error)
    }

    // Called once the grid has been laid out.
    open fun onGridMeasured() {}

    fun getBannerPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getTile()
    }

    /**
     * Replaces any pending refresh, then clears the found channel section's selected index on the
     * main thread. Failures, including no match, are logged as warnings.
     */
    fun refreshSection(sectionId: Int) {
        disposeSectionFocus()
        sectionFocusDisposable = findSection<ChannelListModel>(sectionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewStateClearer, ErrorReporter)
    }

    /**
     * Hides the empty state before every item update, so it needs an attached view.
     */
    override fun setItems(list: List<Any>, diffCallback: DiffCallback<*>?) {
        hideEmptyState()
        super.setItems(list, diffCallback)
    }

    fun getBannerRowPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getCarousel()
    }

    open fun getIndicatorClickListener(): ItemSelectionListener? {
        return itemClickListener
    }

    /**
     * Shows the last clicked item without autoplay. Nothing happens when no item was clicked or
     * the preview is not built.
     */
    open fun resumePreview() {
        val item = lastClickedItem
        if (item != null) {
            preview?.showItem(item, false)
        }
    }

    open fun createItemMapper(): CatalogItemMapper {
        return DefaultCatalogItemMapper()
    }

    override fun getPreviewView(): PreviewView? {
        return preview
    }

    /**
     * Counts adapter items other than loader placeholders, and is null when there is no adapter.
     * Example: four items plus two LoaderItems give 4.
     */
    override fun getCount(): Int? {
        return getItemsAdapter()?.unmodifiableList<Any>()?.filter { it !is LoaderItem }?.size
    }

    open fun createBaseSectionSelectorBuilder(): SingleSectionRegistry.SingleSectionBuilder {
        return SingleSectionRegistry.SingleSectionBuilder(sectionConfig)
    }

    fun getGridPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getGrid()
    }

    /**
     * loadDay uses index as the section id.
     */
    override fun onDaySelected(index: Int, day: Timestamp) {
        loadDay(index, day)
    }

    /**
     * Generic types are erased, so the cast itself never fails; a stream of another element type
     * fails where an EpgRequest is read. type is passed on as the section id.
     */
    override fun playStream(stream: Single<*>, type: Int, selectedId: Int?, selectedSubId: Int?, day: Timestamp) {
        @Suppress("UNCHECKED_CAST")
        openEpgSection(stream as Single<EpgRequest>, type, selectedId, selectedSubId, day)
    }

    /**
     * A match goes to SectionResultHandler, which opens the day as an EPG section or as lives. Any
     * failure other than a CancellationException, no match included, triggers refreshSection to
     * clear the section's selected index.
     */
    fun loadDay(sectionId: Int, day: ZonedDateTime) {
        val disposable = findSection<ChannelListModel>(sectionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SectionResultHandler(day, this, sectionId)) { error: Throwable ->
                Logger.e(error)
                if (error !is CancellationException) {
                    refreshSection(sectionId)
                }
            }
        disposable.addTo(epgTabDisposable)
    }

    fun getSectionItemPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getRow()
    }

    /**
     * Returns the text sections, which hold the EPG pager presenter; createPagerPresenterSelector
     * is the one built around the grid pager presenter.
     */
    fun getPagerPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getText()
    }

    open fun getIndicatorActionListener(): CatalogActionListener? {
        return itemActionListener
    }

    /** Marks the item selected or not and shows its preview after the focus delay. */
    open fun handleItemAction(selected: Boolean, catalogItemUiModel: CatalogItemUiModel2) {
        if (selected) {
            selectedItem = catalogItemUiModel
        }
        runShowPreviewDelayThread(selected, catalogItemUiModel)
    }

    open fun openItemDetails(catalogItemUiModel: CatalogItemUiModel2) {
        clickItem(catalogItemUiModel, getPreviewView()?.previewParamsFor(catalogItemUiModel.id), null, false, null)
    }

    /**
     * A null item is ignored.
     */
    fun showPreview(catalogItemUiModel: CatalogItemUiModel2?, autoPlay: Boolean) {
        catalogItemUiModel?.let { preview?.showItem(it, autoPlay) }
    }

    override fun clickItem(item: CatalogItemUiModel2, videoPreviewParams: VideoPreviewParams?, itemContext: ItemContext?,
            longClick: Boolean, resultLauncher: ActivityResultLauncher<*>?) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    /**
     * Each call returns a new ItemDiffCallback, which matches items by id.
     */
    fun createDiffCallback(): DiffCallback<Any> {
        return ItemDiffCallback()
    }

    fun getCirclePresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * The grid listener is detached first so the grid view stops calling back into a view being
     * torn down. cancelPendingAction also runs inside clearSubscriptions; calling it twice is
     * harmless.
     */
    override fun onDestroyView() {
        detachGridListener()
        clearSubscriptions()
        resetPreview()
        hidePreview()
        clearSelectors()
        cancelPendingAction()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * EPG tab loads are dropped here, while grid tab lookups last until onDestroyView.
     */
    override fun onPause() {
        cancelPendingAction()
        clearEpgTabDisposable()
        // The selected item, if any, is deselected before the preview is stopped.
        selectedItem?.let { handleItemAction(false, it) }
        resetPreview()
        hidePreview()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumePreview()
    }

    /**
     * initPresenters runs before super.onViewCreated so that the presenters the row selector reads
     * with !! exist if the base class builds rows there. setupPreview then needs the inflated
     * view's content_frame.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPresenters()
        super.onViewCreated(view, savedInstanceState)
        attachGridListener()
        updateGuidelines()
        setupGridAlignment()
        setupPreview(view)
        measureGridHeight()
    }

    open fun openEpgCategory(stream: Single<EpgRequest>, sectionId: Int, categoryId: Int?,
            mainCategoryId: Int?, day: ZonedDateTime) {
        ToastHelper.showNotImplementedToast(requireContext())
    }

    /**
     * Maps ButtonViewModel items to the grid pager presenter; initPresenters must have run first.
     */
    open fun createPagerPresenterSelector(): PresenterSelector {
        val selector = ClassPresenterSelector()
        selector.addClassPresenter(ButtonViewModel::class.java, gridPagerPresenter!!)
        return selector
    }

    fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    open fun getLayoutId(): Int {
        return R.layout.catalog_grid
    }

    fun createPlaceholders(numColumn: Int): List<LoaderItem> {
        // One placeholder per column, each with a new unique view id. Example: 3 gives three
        // LoaderItems. Zero or less gives an empty list.
        return (1..numColumn).map { LoaderItem(View.generateViewId()) }
    }

    fun getTilePresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getInfo()
    }

    /**
     * Disposes the pending action if there is one; the field keeps the disposed handle.
     */
    fun cancelPendingAction() {
        actionDisposable?.dispose()
    }

    fun getPosterPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getPoster()
    }

    fun getListPresenterSelector(): PresenterSelector {
        return selectorBuilder!!.build().getHero()
    }

    /**
     * Taken from the section config's top padding and used as the guideline's begin offset in
     * setupPreview.
     */
    open fun getPreviewOffset(): Int {
        return sectionConfig.topPadding()
    }

    protected open fun createCatalogConfig(): CatalogConfig {
        return CatalogConfig()
    }

    /**
     * Choices offered by the sorting dialog; the base list holds only the default sorting.
     */
    open fun getSortingTypes(): List<AbstractSortingType> {
        return listOf(DefaultSortingType())
    }

    open fun createPreviewView(): PreviewView {
        return Dependencies.getCatalogPreviewProvider().createCatalogPreview(requireContext())
    }

    /**
     * Returns top and height as fractions read from dimens. It runs during construction of this
     * base class, so overrides cannot rely on their own class's fields.
     */
    open fun getPreviewBounds(): Pair<Float, Float> {
        return AppResources.getFloat(R.dimen.preview_top_percent) to
                AppResources.getFloat(R.dimen.preview_height_percent)
    }

    companion object
}
