/*
 * Drives a search screen's view model. Text from submitQuery is debounced, normalized and
 * filtered, then sent to the search use case on an io thread. If any result group holds an item,
 * the results are published through results; otherwise a section found by label is fetched and
 * delivered on events as a ResultsLoadedEvent. One-off signals such as reset, dismiss, too-short
 * input and that fallback section go through events, while loadingState and resultsPresent hold
 * the current status. Analytics start at construction from the wrapper and stop in onCleared, and
 * the five overridden section and login loaders each fail with an error.
 */
package pl.draribex.mobile.tv.ui.gui.search

import analyticsapi.WithAnalytics
import analyticslisteners.AnalyticsController
import analytics.AnalyticsScreen
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.CatalogSectionConst
import section.SectionViewType
import app.catalog.models.PreviewType
import time.Timestamp
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.dialog.SingleEventLiveData
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionsByLabelUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.SectionMapper
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchUseCase
import pl.draribex.mobile.domain.model.section.CatalogSectionModel
import app.catalog.model2.EmptyPreview
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import app.catalog.util.AbstractSortingType
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject
import app.catalog.content.VodContentItem
import app.epg.ChannelModel
import catalog.section.CatalogSectionItem
import pagination.Pagination

class SearchSection(
    private val getSearchResultsUseCase: SearchUseCase,
    private val getCatalogSectionsByLabelUseCase: GetSectionsByLabelUseCase,
    catalogSectionConst: CatalogSectionConst,
    sectionViewType: SectionViewType,
    analyticsController: AnalyticsController,
    private val analyticsWrapper: AnalyticsWrapper = AnalyticsWrapper(
        analyticsController,
        AnalyticsScreen.Search
    )
) : CatalogSectionViewModel(catalogSectionConst, sectionViewType), WithAnalytics {

    /**
     * Holds the running search or fallback load so that cancelSearch can dispose it before a new
     * one starts.
     */
    private var searchDisposable: Disposable? = null
    /**
     * These two fields are declared above the init block, so their null initializers run before
     * setupAnalytics assigns them. If they were moved below the init block, the nulls would
     * overwrite the assigned values.
     */
    private var analyticsController: AnalyticsController? = null
    private var defaultSectionType: AnalyticsScreen? = null
    /**
     * Being a BehaviorSubject, it keeps the latest raw text, so query returns what was last
     * submitted even when debounce or the length filter dropped it.
     */
    private val textChangeSubject = BehaviorSubject.create<String>()

    /** The last query submitted, or null before the first one. */
    val query: String? get() = textChangeSubject.value

    private val _results = MutableLiveData<SearchResultsUi>()
    val results: LiveData<SearchResultsUi> = _results

    val loadingState = ObservableBoolean(false)
    val events = SingleEventLiveData<SearchEvent>()

    /**
     * Set true when any result group is non-empty; after a fallback load it takes the loaded
     * section's isEnabled value instead.
     */
    private var resultsPresent = false

    sealed class SearchEvent {
        object ResetEvent : SearchEvent()
        class TooShortEvent(val minLength: Int) : SearchEvent()
        class ResultsLoadedEvent(val data: CatalogSectionModel) : SearchEvent()
        object DismissEvent : SearchEvent()
    }

    // Generic section loading is not supported here; each call fails.
    override fun fetchSectionsBase(): Single<Boolean> = Single.error(Exception())

    override fun fetchSectionsFor(
        removeFree: Boolean,
        loadSearchEngineResults: Boolean,
        calculateColumn: (Int, Int) -> Int
    ): Single<List<CatalogSectionItem>> = Single.error(Exception())

    /**
     * Like the other overridden loaders, this fails on subscription instead of reporting a login
     * state.
     */
    override fun getLoginStatus(): Observable<Boolean> =
        Observable.error(Exception())

    override fun fetchSectionItems(
        sectionId: Int,
        sectionOrder: Int,
        batchId: Int?,
        ids: List<Int>?,
        playListId: String?,
        sorting: AbstractSortingType,
        removeFree: Boolean,
        previewType: PreviewType
    ): Single<Pagination<VodContentItem>> = Single.error(Exception())

    override fun fetchSectionPage(
        removeFree: Boolean,
        batchId: Int?,
        ids: List<Int>?,
        page: Int,
        orderId: Int,
        date: Timestamp
    ): Single<Pair<List<ChannelModel>, Timestamp>> = Single.error(Exception())

    override fun getAnalyticsWrapper(): AnalyticsWrapper {
        return analyticsWrapper
    }

    /**
     * Stops the controller that setupAnalytics started; clearing disposables ends the query
     * pipeline and any fallback load.
     */
    override fun onCleared() {
        analyticsController?.stop()
        disposables.clear()
        super.onCleared()
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    fun isPaused(): Boolean {
        return paused
    }

    fun resetSearch() {
        events.postValue(SearchEvent.ResetEvent)
    }

    fun dismiss() {
        events.postValue(SearchEvent.DismissEvent)
    }

    fun submitQuery(query: String?) {
        query?.let { textChangeSubject.onNext(it) }
    }

    /**
     * A null argument falls back to the screen name taken from the wrapper at construction.
     */
    fun updateSection(section: AnalyticsScreen? = null) {
        if (section != null) {
            analyticsController?.trackScreen(section)
        } else {
            defaultSectionType?.let { analyticsController?.trackScreen(it) }
        }
    }

    /**
     * Volatile so a write from one thread is visible to reads on others; this class only reads and
     * writes it through setPaused and isPaused.
     */
    @Volatile
    private var paused = false

    companion object

    fun isResultsPresent(): Boolean {
        return resultsPresent
    }

    init {
        setupAnalytics(analyticsWrapper)
        loadingState.set(true)
        // Reports too short input, then searches for each new normalized query of at least 3 characters
        textChangeSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                // The length check runs before trimming, so " ab " (4 characters) counts as a real
                // query here. After trim it becomes "ab" and is then dropped by the filter below.
                if (it.length < 3) events.postValue(
                    SearchEvent.TooShortEvent(
                        3
                    )
                )
                else analyticsController.trackSearchQuery(it)
            }
            .map { it.lowercase().trim() }
            .distinctUntilChanged()
            .filter { it.length >= 3 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { performSearch(it) },
                {
                    // An error ends this subscription, so later submitQuery calls no longer
                    // trigger any search.
                    Timber.e(it)
                    loadingState.set(false)
                }
            )
            .addTo(disposables)
    }

    /**
     * Cancelling first prevents a slower earlier search or fallback from delivering results after
     * this one. The use case is called with the fixed arguments 0 and 100.
     */
    private fun performSearch(query: String) {
        cancelSearch()
        searchDisposable = getSearchResultsUseCase
            .search(query, 0, 100)
            .subscribeOn(Schedulers.io())
            .map { with(SearchResultsMapper) { it.toSearchResults() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::updateSearchResults,
                {
                    Timber.e(it)
                    loadingState.set(false)
                }
            )
    }

    private fun cancelSearch() {
        searchDisposable?.dispose()
    }

    /**
     * Loads the search engine section when no search results are present
     */
    private fun loadSearchEngineSections() {
        // Replaces any running search, so results from that search cannot arrive after this
        // fallback.
        cancelSearch()
        searchDisposable = getCatalogSectionsByLabelUseCase
            .getSectionsByLabel("searchengine")
            .map {
                // An empty label lookup still produces a model, EmptyPreview(true), so a
                // ResultsLoadedEvent is always posted on success.
                if (it.isNotEmpty()) {
                    SectionMapper.createSection(it.first(), true)
                } else {
                    EmptyPreview(true)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(::postNoResults, Timber::e)
            .addTo(disposables)
    }

    /**
     * With the default constructor argument the wrapper is non-null; the controller is started
     * here once and stopped in onCleared.
     */
    private fun setupAnalytics(wrapper: pl.draribex.mobile.tv.ui.AnalyticsWrapper?) {
        if (wrapper != null) {
            analyticsController = wrapper.analyticsController
            defaultSectionType = wrapper.screenName
            analyticsController!!.start()
        }
    }

    /**
     * Runs on the io thread because the fallback chain has no observeOn, which is why postValue is
     * used for events.
     */
    private fun postNoResults(params: CatalogSectionModel) {
        Timber.d(params.toString())
        resultsPresent = params.isEnabled
        events.postValue(SearchEvent.ResultsLoadedEvent(params))
    }


    /**
     * Any non-empty group among vods, programmes, catch-ups or channels counts as results; only
     * when all four are empty is the fallback section loaded.
     */
    private fun updateSearchResults(searchResults: SearchResultsUi) {
        // Loading ends on every result, including empty ones that lead on to the fallback.
        loadingState.set(false)
        // hasNonEmptyValues flattens each map, so a vods map like {"x": []} counts as empty; only
        // an actual element in some group makes this true.
        if (searchResults.vods.hasNonEmptyValues() ||
            searchResults.programmes.hasNonEmptyValues() ||
            searchResults.catchups.hasNonEmptyValues() ||
            searchResults.channels.hasNonEmptyValues()
        ) {
            resultsPresent = true
            // results is updated only in this branch, so an empty search leaves the previous
            // results in results.
            _results.postValue(searchResults)
        } else {
            resultsPresent = false
            loadSearchEngineSections()
        }
    }

}
