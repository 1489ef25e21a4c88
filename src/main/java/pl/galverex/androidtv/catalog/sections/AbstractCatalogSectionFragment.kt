/*
 * Base Leanback grid fragment that turns a view model's list of catalog sections into grid rows,
 * then fills paged grid sections page by page and channel sections with EPG rows. The view model
 * comes from createPresenter in onCreate, and its LiveData streams are observed from
 * onViewCreated. Per-section events look up the matching PagedGridSection with findSection, read
 * its adapter on an io thread and apply the change on the main thread. Those subscriptions go into
 * one CompositeDisposable. The section-list mapping and the current EPG load are held separately,
 * in pageSubscription2 and pickerState, and all three are released in onDestroyView.
 */
package pl.galverex.androidtv.catalog.sections

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.DiffCallback
import androidx.lifecycle.Observer
import section.SectionViewType
import app.content.BannerSection
import app.content.BillboardSection
import catalog.section.CatalogSectionItem
import app.content.ChannelList
import app.content.EpgSection
import app.content.FeedList
import app.content.GridList
import app.content.LogoList
import app.content.PagedList
import app.content.RailList
import app.content.SearchList
import app.content.SortedList
import app.content.SortingSection
import app.content.TabList
import picker.PickerState
import epg.EpgRequest
import app.epg.ChannelModel
import ui.channels.ChannelListModel
import catalog.config.GridConfig
import catalog.config.TabsConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.LoaderItem
import logging.Logger
import model.CatalogFooterUiModel
import app.catalog.models.PagedSection
import app.catalog.models.PreviewType
import org.threeten.bp.ZonedDateTime
import app.vod.VodGroup
import pl.galverex.androidtv.catalog.CatalogGridFragment
import app.catalog.ui.BaseGridFragment
import pl.galverex.androidtv.catalog.R
import pl.draribex.mobile.tv.ui.exception.EmptyViewException
import catalog.section.PagedGridSection
import pagination.Section
import app.catalog.util.AbstractSortingType
import spacing.ItemSpacing

/**
 * The generic things handling fragment
 * and all its subclasses are responsible for
 * all paging,
 * showing progress,
 * synchronizing adapters and pagination,
 * raising errors,
 * properly disposing all section subscriptions.
 */
abstract class AbstractCatalogSectionFragment<DEEPLINK> :
    CatalogGridFragment<DEEPLINK>() {

    /**
     * Subscription of the latest showCatalogSections run. It is not added to disposables, so
     * releaseResources leaves it alone; cancelPageSubscription disposes it before a new list is
     * mapped and when the view is destroyed.
     */
    private var pageSubscription2: Disposable? = null
    /**
     * Created in onCreate from sectionConfig.viewType. While it is null, fetchSectionPage returns
     * early, no LiveData observers are registered, and the EPG fetches fall back to empty rows.
     */
    private var presenter: CatalogSectionViewModel? = null
    /**
     * Holds the per-section lookups and page requests. It is cleared rather than disposed, so it
     * keeps accepting subscriptions after releaseResources.
     */
    private var disposables = CompositeDisposable()
    /**
     * The last list passed to mapAndSetCatalogSectionList, stored even when it is empty.
     */
    private var sectionItems: List<CatalogSectionItem> = emptyList()

    /** The EPG load in flight with the ids and day it was asked for; a newer day cancels it. */
    override var pickerState: PickerState? = null

    /**
     * Dispose is idempotent in RxJava, so calling this twice on the same, uncleared field is
     * harmless.
     */
    private fun cancelPageSubscription() {
        pageSubscription2?.dispose()
    }

    /**
     * The grid is cleared before the hook runs, so subclasses see an empty grid in
     * onSectionsEmpty.
     */
    private fun showNoSections() {
        clearItems()
        onSectionsEmpty()
    }

    // Called after an empty section list has cleared the grid; subclasses react here.
    open fun onSectionsEmpty() {}

    /**
     * Runs asynchronously: the section is resolved first and its listener is called on the main
     * thread. A failed lookup is only logged, so the loading state stays as it was.
     */
    private fun showOrHideProgress(sectionId: Int, showOrHideProgress: Boolean) {
        findSection<PagedGridSection>(sectionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { section ->
                    // The section's listener starts or ends its loading state.
                    if (showOrHideProgress) section.listener?.onStart() else section.listener?.onFinish()
                },
                { throwable ->
                    Logger.e(throwable)
                }
            )
            .addTo(disposables)
    }

    private fun showLoadingForSection(sectionId: Int) {
        showOrHideProgress(sectionId, true)
    }

    private fun hideLoadingForSection(sectionId: Int) {
        showOrHideProgress(sectionId, false)
    }

    /**
     * Appends one pagination page to a section. Example: an adapter with 20 items and 5 loaders,
     * plus a page of 10, gives 30 items. Every remaining entry is cast to CatalogItemUiModel2, so
     * any other type fails the chain and is logged. The diff callback lets the adapter update only
     * the changed rows.
     */
    private fun pageItemsOnGridWithTabs(vodPaginationData: VodGroup) {
        findSection<PagedGridSection>(vodPaginationData.sectionId)
            .subscribeOn(Schedulers.io())
            .map { section ->
                // Drop the loader placeholders before appending the next page
                val preparedList = section.gridAdapter.unmodifiableList<Any>()
                    .filter { it !is LoaderItem }
                    .map { it as CatalogItemUiModel2 }
                    .toMutableList()
                // The page's items are already ui models, built with the section's preview type.
                preparedList.addAll(vodPaginationData.items)
                // The original VodGroup travels with the list because setSectionItems needs its
                // page number and page size on the main thread.
                Triple(section, preparedList, vodPaginationData)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, preparedList, paginationData) ->
                    setSectionItems(section, preparedList, paginationData, createDiffCallback())
                },
                {
                    // On any failure the adapter is untouched, so the loader placeholders added by
                    // loadSection stay visible.
                    Logger.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * A new category replaces the grid's content entirely. A null DiffCallback is passed, and
     * the section's listener hears of the finished load only after the items are in the adapter.
     */
    private fun setItemsOnGrid(vodPaginationData: VodGroup) {
        findSection<PagedGridSection>(vodPaginationData.sectionId)
            .doOnSuccess {
                // hideLoadingForSection starts its own lookup and its own subscription, which ends
                // the loading state on the main thread separately from this chain.
                hideLoadingForSection(vodPaginationData.sectionId)
            }
            .map { section ->
                val preparedList = vodPaginationData.items
                // The page items are used as they are, so earlier items and loaders in the adapter
                // are discarded.
                Triple(section, preparedList, vodPaginationData)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, preparedList, paginationData) ->
                    setSectionItems(section, preparedList, paginationData, null)
                    section.listener?.onFinish()
                },
                {
                    Logger.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * The adapter is updated before the page and the paging counters. updatePaging gets the total,
     * the count shown and the size of the last page, for example 30 and 10.
     */
    private fun setSectionItems(
        section: PagedGridSection,
        items: List<CatalogItemUiModel2>,
        vodPaginationData: VodGroup,
        diffCallback: DiffCallback<*>?
    ) {
        // The adapter is filled first; without a diff callback it replaces its contents outright.
        section.gridAdapter.setItems(items, diffCallback)
        // The page is stored before updatePaging, which receives section.page as its page
        // argument.
        section.page = vodPaginationData.page
        Section.PagingControllerHelper.updatePaging(section, section.page, items.size, vodPaginationData.items.size)
        // ready is set last, only after the adapter and the paging counters hold the new page.
        section.ready = true
    }

    /**
     * Handles a new-category result event. Whatever the adapter held, the section ends up empty.
     */
    private fun showNewGridData(
        sectionId: Int,
        throwable: Throwable?
    ) {
        findSection<PagedGridSection>(sectionId)
            .doOnSuccess {
                hideLoadingForSection(sectionId)
            }
            .subscribeOn(Schedulers.io())
            .map { section ->
                val preparedList = section.gridAdapter.unmodifiableList<Any>()
                    .filter { it !is LoaderItem }
                    .map { it as CatalogItemUiModel2 }
                    .toMutableList()
                Triple(section, preparedList, throwable)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, _, error) ->
                    section.gridAdapter.clear()
                    // The loading state ends first. onError follows only when the event carried a
                    // throwable, so an event with a null error leaves an empty section and no
                    // error.
                    section.listener?.onFinish()
                    if (error != null) {
                        section.listener?.onError(error)
                    }
                },
                {
                    Logger.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * On a pagination result, only the loaders are removed. Items already loaded stay.
     */
    private fun showPaginationData(
        sectionId: Int,
        throwable: Throwable?
    ) {
        // Pagination result events do not use the throwable here. The only visible effect is that
        // loader placeholders disappear through a diff update.
        findSection<PagedGridSection>(sectionId)
            .subscribeOn(Schedulers.io())
            .map { section ->
                val preparedList = section.gridAdapter.unmodifiableList<Any>()
                    .filter { it !is LoaderItem }
                    .map { it as CatalogItemUiModel2 }
                    .toMutableList()
                section to preparedList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, preparedList) ->
                    section.gridAdapter.setItems(preparedList, createDiffCallback())
                },
                {
                    Logger.e(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Without a presenter, this returns empty rows stamped with the current time instead of the
     * requested day.
     */
    private fun fetchEpgRows(
        categoryId: Int?,
        mainCategoryId: Int?,
        day: ZonedDateTime
    ): Single<Pair<List<ChannelModel>, ZonedDateTime>> {
        // The EPG request itself is subscribed on an io thread.
        return presenter?.fetchEpgsForTab(categoryId, mainCategoryId, day)?.subscribeOn(Schedulers.io())
            ?: Single.just(emptyList<ChannelModel>() to ZonedDateTime.now())
    }

    private fun fetchRowsForLives(
        lives: List<Int>,
        day: ZonedDateTime
    ): Single<Pair<List<ChannelModel>, ZonedDateTime>> {
        // Only a presenter that implements SectionsLoader can supply live rows. Any other
        // presenter gets empty rows for the requested day.
        return if (presenter is SectionsLoader) {
            // Because of type erasure, the as? check only tests that loadSection returned a
            // Single; its element types are not checked. A non-Single result falls back to empty
            // rows stamped with the current time.
            @Suppress("UNCHECKED_CAST")
            ((presenter as? SectionsLoader)?.loadSection(lives, day) as? Single<Pair<List<ChannelModel>, ZonedDateTime>>)
                ?.subscribeOn(Schedulers.io())
                ?: Single.just(emptyList<ChannelModel>() to ZonedDateTime.now())
        } else {
            // Here the fallback keeps the requested day, unlike the fallback above.
            Single.just(emptyList<ChannelModel>() to day)
        }
    }

    override fun openEpgSection(
        stream: Single<EpgRequest>,
        sectionId: Int,
        categoryId: Int?,
        mainCategoryId: Int?,
        day: ZonedDateTime
    ) {
        // The destructured categoryId, mainCategoryId and day in flatMap shadow the parameters, so
        // rows are fetched for the values in the emitted EpgRequest. The parameters only go into
        // pickerState, and sectionId is used for the refresh on error.
        stream
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                (it.section as? ChannelListModel)?.listener?.showLoading()
                // showLoading runs on the main thread before the chain moves to io for the fetch.
                it
            }
            .observeOn(Schedulers.io())
            .flatMap { (section, categoryId, mainCategoryId, day) ->
                fetchEpgRows(categoryId, mainCategoryId, day)
                    .map {
                        // The section and the request's categoryId are carried to the main thread,
                        // where the channel section is updated.
                        Triple(section, it, categoryId)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, rows, categoryId) ->
                    val (list, day) = rows
                    Logger.d(list.toString())
                    val epgSection = section as? ChannelListModel
                    // The date comes from the fetch result, which may be the current time when the
                    // fetch fell back to empty rows.
                    epgSection?.selectedDate = day
                    epgSection?.categoryId = categoryId
                    epgSection?.listener?.showChannels(list, day)
                },
                {
                    Logger.e(it)
                    // A CancellationException comes from disposing an earlier load when another
                    // day is selected, so the section is not refreshed for it.
                    if (it !is CancellationException) {
                        refreshSection(sectionId)
                    }
                }
            )
            .apply {
                // apply runs right after subscribe returns, so pickerState holds this load's
                // Disposable for the next openEpgCategory, openEpgLives or onDestroyView to
                // dispose.
                pickerState = PickerState(categoryId, mainCategoryId, day, this)
            }
    }

    open fun onItemSelected(
        selected: Boolean,
        catalogItemUiModel: CatalogItemUiModel2,
        fromUser: Boolean
    ) {
        // The selected item is tracked in every view mode. The delayed preview runs only in SMALL
        // mode, matching isPreviewActive.
        if (selected) {
            // A deselection does not clear selectedItem, so it keeps the last item that was
            // selected.
            selectedItem = catalogItemUiModel
        }

        if (sectionConfig.viewType == SectionViewType.SMALL) {
            // Both selections and deselections are forwarded, so the preview logic also hears when
            // focus leaves an item.
            runShowPreviewDelayThread(selected, catalogItemUiModel)
        }
    }

    override val isPreviewActive: Boolean
        get() = sectionConfig.viewType == SectionViewType.SMALL && activity?.isDestroyed == false

    open fun isCustomItem(item: CatalogSectionItem): Boolean {
        // mapItem checks this before any type, so a subclass returning true must also override
        // mapCustomItem, which throws by default.
        return false
    }

    open fun findLastSection(list: List<Any>): CatalogItemUiModel2? {
        // Returns null when the last element is not a PagedSection. In SMALL mode
        // showCatalogSections appends a footer last, so this default finds no item and no preview
        // is started.
        return (list.lastOrNull() as? PagedSection)?.firstItem
    }

    /**
     * Called once, from onCreate, with the configured view type.
     */
    abstract fun createPresenter(sectionType: SectionViewType): CatalogSectionViewModel

    open fun getLogoSpacing(): Int {
        // By default this uses the same dimension as getTabsSpacing.
        return resources.getDimensionPixelSize(R.dimen.catalog_section_spacing)
    }

    override fun loadSection(
        numColumn: Int,
        size: Int,
        sectionId: Int,
        categoryId: Int?,
        mainCategoryId: Int?,
        aspectRatio: String,
        sortingEnum: AbstractSortingType,
        showTileTitle: Boolean,
        previewType: PreviewType
    ) {
        // Loader placeholders are appended to the current items, not replacing them. Example: 20
        // items and numColumn 5 give 20 items plus the placeholders from createPlaceholders(5),
        // and the next page is requested from offset size.
        findSection<PagedGridSection>(sectionId)
            .subscribeOn(Schedulers.io())
            .map {
                // Append loader placeholders while the next page is fetched
                val preparedList = it.gridAdapter.unmodifiableList<Any>()
                    .toMutableList()
                preparedList.addAll(createPlaceholders(numColumn))
                it to preparedList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, preparedList) ->
                    section.gridAdapter.setItems(preparedList, createDiffCallback())
                    // The request starts only after the placeholders are in the adapter. Its
                    // result arrives through paginationSectionsLiveData, and
                    // pageItemsOnGridWithTabs filters the placeholders out again.
                    fetchSectionPage(
                        CatalogSectionViewModel.LoadMode.PAGGINATION,
                        numColumn,
                        size,
                        sectionId,
                        categoryId,
                        mainCategoryId,
                        sortingEnum,
                        previewType
                    )
                },
                {
                    Logger.e(it)
                }
            )
            .addTo(disposables)
    }

    override fun openGridSection(
        numColumn: Int,
        sectionId: Int,
        categoryId: Int?,
        mainCategoryId: Int?,
        aspectRatio: String?,
        sorting: AbstractSortingType,
        showTileTitle: Boolean,
        previewType: PreviewType
    ) {
        // The loading state starts before the first page is requested from offset 0. The result
        // arrives through newCategorySectionsLiveData and setItemsOnGrid.
        showLoadingForSection(sectionId)
        fetchSectionPage(
            CatalogSectionViewModel.LoadMode.NEW_CATEGORY,
            numColumn,
            0,
            sectionId,
            categoryId,
            mainCategoryId,
            sorting,
            previewType
        )
    }

    /**
     * Requests one page of numColumn items from offset size. The login state is resolved first,
     * as the view model's page request needs it; no search query is sent. aspectRatio and
     * showTileTitle only shape how the result is shown, so they are not part of the request.
     */
    private fun fetchSectionPage(
        mode: CatalogSectionViewModel.LoadMode,
        numColumn: Int,
        size: Int,
        sectionId: Int,
        categoryId: Int?,
        mainCategoryId: Int?,
        sorting: AbstractSortingType,
        previewType: PreviewType
    ) {
        // Without a presenter no request is made and no subscription is added.
        val viewModel = presenter ?: return
        // The subscribe has no observeOn, so fetchDataForTab is called on the io thread that
        // delivers the login state.
        viewModel.fetchSectionsBase()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { loggedIn ->
                    viewModel.fetchDataForTab(mode, numColumn, size, sectionId, categoryId, mainCategoryId,
                        null, sorting, loggedIn, previewType)
                },
                { Logger.e(it) }
            )
            .addTo(disposables)
    }

    override fun openEpgCategory(
        stream: Single<EpgRequest>,
        sectionId: Int,
        categoryId: Int?,
        mainCategoryId: Int?,
        day: ZonedDateTime
    ) {
        // The previous load is disposed before the new one starts, so a result for an older day no
        // longer reaches showChannels.
        if (!isDayLocked(categoryId, mainCategoryId, day)) {
            pickerState?.disposable?.dispose()
            openEpgSection(stream, sectionId, categoryId, mainCategoryId, day)
        }
    }

    override fun openEpgLives(
        stream: Single<EpgRequest>,
        sectionId: Int,
        lives: List<Int>,
        day: ZonedDateTime
    ) {
        // Lives are loaded only when isDayAvailable returns false; the previous load is then
        // disposed, as in openEpgCategory.
        if (!isDayAvailable(day)) {
            pickerState?.disposable?.dispose()
            loadLiveEpg(stream, sectionId, lives, day)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists from here on, before onViewCreated registers the observers that
        // read it.
        presenter = createPresenter(sectionConfig.viewType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view's lifecycle, so a recreated view registers a fresh set.
        observePresenterData()
    }

    private fun observePresenterData() {
        // The section list feeds mapAndSetCatalogSectionList, which can post an EmptyViewException
        // back into errorEvents. The observer below then shows that error.
        presenter?.sectionsMutable?.observe(
            viewLifecycleOwner,
            Observer {
                mapAndSetCatalogSectionList(it)
            }
        )

        presenter?.newCategorySectionsLiveData
            ?.observe(
                viewLifecycleOwner,
                Observer {
                    setItemsOnGrid(it)
                }
            )

        presenter?.paginationSectionsLiveData
            ?.observe(
                viewLifecycleOwner,
                Observer {
                    pageItemsOnGridWithTabs(it)
                }
            )

        presenter?.errorEvents
            ?.observe(
                viewLifecycleOwner,
                Observer {
                    // Any progress indicator is hidden before the error is shown.
                    showOrHideProgress(false)
                    showError(it)
                }
            )

        presenter?.newCategoryResultsLiveData
            ?.observe(
                viewLifecycleOwner,
                Observer {
                    showNewGridData(it.sectionId, it.error)
                }
            )

        presenter?.paginationResultsLiveData
            ?.observe(
                viewLifecycleOwner,
                Observer {
                    showPaginationData(it.sectionId, it.error)
                }
            )
    }

    override fun onPause() {
        // The preview is hidden before the fragment's own pause handling runs.
        previewView?.hide(true)
        super.onPause()
    }

    override fun onDestroyView() {
        // In order, this stops the section mapping, the EPG load and the per-section
        // subscriptions, then removes every observer before the view is torn down.
        cancelPageSubscription()
        pickerState?.disposable?.dispose()
        releaseResources()
        presenter?.newCategorySectionsLiveData?.removeObservers(viewLifecycleOwner)
        presenter?.paginationSectionsLiveData?.removeObservers(viewLifecycleOwner)
        presenter?.sectionsMutable?.removeObservers(viewLifecycleOwner)
        presenter?.errorEvents?.removeObservers(viewLifecycleOwner)
        presenter?.paginationResultsLiveData?.removeObservers(viewLifecycleOwner)
        presenter?.newCategoryResultsLiveData?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    fun showCatalogSections(list: List<CatalogSectionItem>) {
        // The counter gives each section its position as its id: 0, 1, 2 and so on in list order.
        // It is incremented inside the io-thread map.
        val index = AtomicInteger(0)
        // Mapping runs on an io thread; the result is applied to the grid only on the main thread.
        pageSubscription2 = Observable.fromIterable(list)
            .subscribeOn(Schedulers.io())
            .map { item ->
                mapItem(item, index.getAndIncrement(), isLastItem(list, item))
            }
            .toList()
            .map { list ->
                val resultList = list.toMutableList()
                if (sectionConfig.viewType == SectionViewType.SMALL) {
                    // The footer's id is the section count before it is added. Example: with 4
                    // sections it gets 4, the next free position.
                    resultList.add(CatalogFooterUiModel(resultList.size, true))
                }
                resultList
            }
            .map { list ->
                list to findLastSection(list)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (sectionList, item) ->
                    Logger.d(sectionList.toString())
                    // Without a diff callback, the grid's rows are replaced in full.
                    setItems(sectionList, null)
                    // The preview starts for the first item of the last paged section when
                    // findLastSection finds one.
                    item?.let { runShowPreviewDelayThread(true, it) }
                },
                { e ->
                    Logger.e(e)
                    // A mapping failure, such as an unmapped section type, is logged and the grid
                    // keeps its earlier rows.
                    showOrHideProgress(false)
                }
            )
    }

    private fun isLastItem(list: List<CatalogSectionItem>, item: CatalogSectionItem): Boolean {
        // indexOf returns the first equal element. Example: for [A, B, A], the final A reports
        // index 0, so no element is marked last. The lookup scans the list once for each item.
        return list.indexOf(item) == list.size - 1
    }

    fun releaseResources() {
        // Only the per-section subscriptions are cleared; pageSubscription2 and pickerState are
        // disposed separately.
        disposables.clear()
    }

    open fun createTabsConfig(): TabsConfig? {
        return null
    }

    open fun createGridConfig(): GridConfig {
        return GridConfig(false, true, true)
    }

    open fun getInitialSectionPosition(): Int {
        return 0
    }

    open fun getTabsSpacing(): Int {
        return resources.getDimensionPixelSize(R.dimen.catalog_section_spacing)
    }

    protected fun mapAndSetCatalogSectionList(list: List<CatalogSectionItem>, showEmptyError: Boolean = true) {
        // Any mapping still running for an older list is cancelled before this list is handled, so
        // the older list cannot replace it on the grid.
        sectionItems = list

        cancelPageSubscription()

        if (list.isEmpty()) {
            showNoSections()
            if (showEmptyError) {
                // postValue delivers the exception to errorEvents later on the main thread, where
                // the observer hides progress and shows it.
                presenter?.errorEvents?.postValue(EmptyViewException())
            }
        } else {
            showCatalogSections(list)
        }
    }

    override fun getPadding(): BaseGridFragment.Padding {
        // All four padding values default to zero.
        return BaseGridFragment.Padding(0, 0, 0, 0)
    }

    /**
     * Returns null before onCreate has run.
     */
    protected fun getSectionPresenter(): CatalogSectionViewModel? = presenter

    /**
     * Works like openEpgSection, but fetches rows by live ids. The day destructured in flatMap
     * shadows the parameter, so rows are fetched for the request's day, while pickerState records
     * the parameter day with no category ids.
     */
    open fun loadLiveEpg(stream: Single<EpgRequest>, sectionId: Int, lives: List<Int>, day: ZonedDateTime) {
        stream
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                (it.section as? ChannelListModel)?.listener?.showLoading()
                it
            }
            .observeOn(Schedulers.io())
            .flatMap { (section, _, _, day) ->
                fetchRowsForLives(lives, day)
                    .map {
                        // Only the section travels with the rows, since live sections have no
                        // category id to store.
                        section to it
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (section, rows) ->
                    val (list, day) = rows
                    Logger.d(list.toString())
                    val epgSection = section as? ChannelListModel
                    epgSection?.selectedDate = day
                    epgSection?.listener?.showChannels(list, day)
                },
                {
                    Logger.e(it)
                    // Only failures other than CancellationException trigger a refresh of the
                    // section.
                    if (it !is CancellationException) {
                        refreshSection(sectionId)
                    }
                }
            )
            .apply {
                pickerState = PickerState(null, null, day, this)
            }
    }

    open fun mapCustomItem(sectionId: Int, item: CatalogSectionItem, isLastSection: Boolean): Any {
        // Reached only when isCustomItem returns true. An exception thrown here fails the
        // showCatalogSections chain, which logs it.
        throw Exception("Not implemented")
    }

    open fun mapItem(item: CatalogSectionItem, sectionId: Int, lastSection: Boolean): Any {
        // Branches are tried in order and the first match wins, so the isCustomItem check
        // overrides every type check below it.
        return when {
            isCustomItem(item) ->
                mapCustomItem(sectionId, item, lastSection)
            item is BillboardSection ->
                item.toCarouselSection(sectionConfig, sectionId, lastSection, getBannerPresenterSelector(), createItemMapper())
            item is ChannelList ->
                item.toGridSection(sectionConfig, sectionId, lastSection, getTilePresenterSelector(), createItemMapper())
            item is PagedList ->
                item.toCatalogSection(sectionConfig, sectionId, lastSection, getPosterPresenterSelector(), createItemMapper())
            item is LogoList ->
                item.toNamedSection(
                    sectionConfig,
                    sectionId,
                    lastSection,
                    getListPresenterSelector(),
                    createItemMapper()
                )
            item is GridList ->
                item.toFlowSection(
                    sectionConfig,
                    sectionId,
                    lastSection,
                    getGridPresenterSelector(),
                    createItemMapper(),
                    itemSpacing = ItemSpacing(orientation = getTabsSpacing())
                )
            item is FeedList ->
                item.toRowSection(sectionConfig, sectionId, lastSection, getSectionItemPresenterSelector(), createItemMapper())
            // One row of items before the end of the loaded ones asks for the next page.
            item is SortedList ->
                item.toPagedSection(sectionConfig, sectionId, lastSection, getSectionItemPresenterSelector(), createItemMapper(), getNumColumns())
            item is RailList ->
                item.toBannerSection(sectionConfig, sectionId, lastSection, getWideTilePresenterSelector(), createItemMapper())
            item is EpgSection ->
                item.toTabsSection(sectionId, lastSection, getPagerPresenterSelector(), createItemMapper())
            item is SearchList ->
                item.toSearchSection(sectionConfig, sectionId, lastSection, getPosterPresenterSelector(), createItemMapper())
            item is TabList ->
                item.toCardsSection(sectionConfig, sectionId, lastSection, getTilePresenterSelector(), createItemMapper())
            item is SortingSection ->
                item.toTabbedSection(
                    sectionConfig,
                    sectionId,
                    lastSection,
                    getGridPresenterSelector(),
                    getPagerPresenterSelector(),
                    createItemMapper(),
                    tabsConfig = createTabsConfig() ?: TabsConfig(hideTabs = false, sortingEnabled = false),
                    insets = createGridConfig(),
                    loadThreshold = getNumColumns()
                )
            item is BannerSection ->
                item.toFeaturedSection(sectionConfig, sectionId, lastSection, getBannerRowPresenterSelector(), createItemMapper())
            else -> {
                // An unmapped type fails the whole section list in showCatalogSections. None of
                // the list's sections is shown, and the error is logged.
                throw IllegalArgumentException(
                    "There is no mapping for the class ${item.javaClass}"
                )
            }
        }
    }
}
