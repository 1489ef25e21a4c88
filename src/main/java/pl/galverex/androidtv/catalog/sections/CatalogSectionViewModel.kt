/*
 * Base view model for a catalog screen. Subclasses supply the login status and the Rx sources for
 * sections, paged VOD items and EPG pages, and results are published through LiveData.
 * initSections reloads the section list on each login status emission. fetchDataForTab sends a
 * page to one of two LiveData pairs chosen by LoadMode. fetchEpgsForTab hands back a Single for
 * the caller to subscribe to. Subscriptions made here are added to disposables, which onCleared
 * releases.
 */
package pl.galverex.androidtv.catalog.sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import config.CatalogSectionConst
import section.SectionViewType
import time.DateProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger
import pagination.Pagination
import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType
import time.Timestamp
import app.vod.VodGroup
import app.catalog.content.VodContentItem
import app.epg.ChannelModel
import catalog.section.CatalogSectionItem
import vod.VodSectionError

abstract class CatalogSectionViewModel(val catalogSectionConst: CatalogSectionConst,
                              val sectionViewType: SectionViewType) : ViewModel() {

    abstract fun fetchSectionsBase(): Single<Boolean>

    /**
     * The day default is evaluated on every call, so calls that omit it use the current timestamp.
     * The other defaults, offset 0 and limit Int.MAX_VALUE, request everything from the start.
     */
    abstract fun fetchSectionPage(loggedIn: Boolean,
                        mainCategoryId: Int? = null,
                        categoryIds: List<Int>? = null,
                        offset: Int = 0,
                        limit: Int = Int.MAX_VALUE,
                                  day: Timestamp = DateProvider.currentTimestamp()): Single<Pair<List<ChannelModel>, Timestamp>>
    /**
     * Holds the current initSections subscription, so a repeated call can dispose the old login
     * stream before subscribing again instead of stacking a second one.
     */
    private var disposable: Disposable? = null
    val disposables = CompositeDisposable()
    abstract fun getLoginStatus(): Observable<Boolean>
    abstract fun fetchSectionItems(offset: Int, limit: Int, mainCategoryId: Int?, categoryIds: List<Int>?, search: String?, sorting: AbstractSortingType, loggedIn: Boolean, previewType: PreviewType): Single<Pagination<VodContentItem>>
    /**
     * The epgPage callback receives an EPG take count and a row and returns how many items fit.
     */
    abstract fun fetchSectionsFor(loggedIn: Boolean, isBig: Boolean, epgPage: (Int, Int) -> Int): Single<List<CatalogSectionItem>>
    private val sections = MutableLiveData<List<CatalogSectionItem>>()

    private val newCategorySections = MutableLiveData<VodGroup>()
    private val paginationSections = MutableLiveData<VodGroup>()

    open val newCategorySectionsLiveData: LiveData<VodGroup>
        get() = newCategorySections

    open val paginationSectionsLiveData: LiveData<VodGroup>
        get() = paginationSections

    val sectionsMutable
        get() = sections

    open val sectionsLiveData: LiveData<List<CatalogSectionItem>>
        get() = sections

    fun initSections() {

        disposable?.dispose()

        // switchMap disposes the in-flight section fetch whenever a new login status arrives, so
        // only the latest status can publish sections.
        disposable = getLoginStatus().switchMap { loggedIn ->
            fetchSectionsFor(loggedIn, sectionViewType == SectionViewType.BIG)
            { epgTake, row ->
                countFittingItems(catalogSectionConst, epgTake, row, getMaxRows(catalogSectionConst), getColumnCount(catalogSectionConst))
            }
                    .toObservable()
                    .doOnError {
                        Logger.error(it)
                        errorEvents.postValue(it)
                    }
                    .onErrorResumeNext(Observable.empty<List<CatalogSectionItem>>())
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.log(it.toString())
                    sectionsMutable.postValue(it)
                }, {
                    Logger.error(it)
                    errorEvents.postValue(it)
                }).addTo(disposables)
    }

    fun fetchDataForTab(mode: LoadMode,
                        limit: Int,
                        offset: Int,
                        sectionId: Int,
                        categoryId: Int?,
                        mainCategoryId: Int?,
                        search: String?,
                        sorting: AbstractSortingType,
                        loggedIn: Boolean,
                        previewType: PreviewType) {
        // A single categoryId becomes a one-element list, so 7 is sent as [7], and a null
        // categoryId is sent as null rather than an empty list.
        fetchSectionItems(
                offset = offset,
                limit = limit,
                mainCategoryId = mainCategoryId,
                categoryIds = categoryId?.let { listOf(categoryId) },
                search = search,
                sorting = sorting,
                loggedIn = loggedIn,
                previewType = previewType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.log(it.toString())
                    // The page's totalCount and items are tagged with sectionId, so observers can
                    // tell which section the group belongs to.
                    val group = VodGroup(it.totalCount, sectionId, it.items)
                    // NEW_CATEGORY results go to newCategorySections and every other mode goes to
                    // paginationSections. The error branch below uses the same split.
                    sectionsForMode(mode).postValue(group)
                }, {
                    Logger.error(it)
                    resultsForMode(mode).postValue(VodSectionError(sectionId, it))
                }).addTo(disposables)
    }

    /**
     * The Boolean emitted by fetchSectionsBase is passed on as loggedIn. Offset and limit keep
     * their defaults, so the whole page for that day is requested. Only subscribeOn is set, so the
     * caller's own observeOn decides where results arrive.
     */
    open fun fetchEpgsForTab(categoryId: Int?, mainCategoryId: Int?, day: Timestamp): Single<Pair<List<ChannelModel>, Timestamp>> = fetchSectionsBase().flatMap { loggedIn ->
        fetchSectionPage(
                loggedIn = loggedIn,
                mainCategoryId = mainCategoryId,
                categoryIds = categoryId?.let { listOf(categoryId) },
                day = day
        )
    }.subscribeOn(Schedulers.io())

    private fun resultsForMode(mode: LoadMode) =
            if (mode == LoadMode.NEW_CATEGORY)
                newCategoryResults
            else
                paginationResults

    private fun sectionsForMode(mode: LoadMode) =
            if (mode == LoadMode.NEW_CATEGORY)
                newCategorySections
            else
                paginationSections

    enum class LoadMode{
        PAGGINATION,
        NEW_CATEGORY
    }

    private val newCategoryResults = MutableLiveData<VodSectionError>()
    private val paginationResults = MutableLiveData<VodSectionError>()

    open val newCategoryResultsLiveData: LiveData<VodSectionError>
        get() = newCategoryResults

    open val paginationResultsLiveData: LiveData<VodSectionError>
        get() = paginationResults

    /**
     * A SingleLiveEvent is used so that each posted error reaches an observer once and is not
     * replayed when it observes again.
     */
    open val errorEvents = SingleLiveEvent<Throwable>()

    override fun onCleared() {
        // Disposing the composite cancels every subscription added by the methods above, including
        // the login stream from initSections.
        disposables.dispose()
        super.onCleared()
    }

    companion object
}
