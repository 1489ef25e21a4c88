/*
 * Backs the EPG screen. While the view model lives, each sign-in status emission loads guide data
 * and the main category's subcategories together, merges them into a LivePreview and posts it to a
 * LiveData. fetchEpgsForTab then loads the guide for one tab after a token check. selectedDay and
 * selectedCategoryId keep the current selection between calls.
 */
package pl.draribex.mobile.tv.ui.gui.epg

import analytics.AnalyticsScreen
import analyticslisteners.AnalyticsController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.model2.LivePreview
import app.catalog.model2.TitledRange
import app.catalog2.CatalogSection
import time.Timestamp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import logging.Logger
import pl.draribex.mobile.domain.interactor.ixdador.CategoryByIdUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class EpgViewModel(
    val mainCategoryId: Int,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val getEpgByDate: GetLivesWithEpgUseCase,
    private val getSubCategoryByIdUseCase: CategoryByIdUseCase,
    analyticsController: AnalyticsController
) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController, AnalyticsScreen.EPG)){

    /**
     * Rebuilds each range with mainCategoryId placed between its id and name. An empty category
     * yields an empty list.
     */
    private fun fetchSubCategories(mainCategoryId : Int): Single<List<TitledRange>> =
        getSubCategoryByIdUseCase.getCategoryById(mainCategoryId)
            .map { it.map { titledRange -> TitledRange(titledRange.id, mainCategoryId, titledRange.name) } }

    private val epgLiveData: MutableLiveData<LivePreview> = MutableLiveData()

    var selectedDay: Timestamp? = null
    var selectedCategoryId: Int? = null

    init {

        // flatMapMaybe turns a failed load into an empty completion, so the outer stream survives
        // and later status changes still trigger a reload.
        val fetchEpg = trackSignInStatusUseCase.trackSignInStatus()
            .flatMapMaybe {
                // zip waits for both sources. If either fails, the error is logged and swallowed,
                // and nothing is posted.
                Single.zip(
                    getEpgByDate(it),
                    fetchSubCategories(mainCategoryId),
                    { first, second ->
                        LivePreview(
                            "",
                            mainCategoryId,
                            first.second,
                            listOf(),
                            first.first,
                            second,
                            true,
                            CatalogSection.VideoPreviewType.NONE
                        )
                    }
                )
                    .doOnError { Logger.e(it) }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        fetchEpg.subscribe({
            Logger.d(it.toString())
            // selectedDay stays null until the first successful load.
            selectedDay = it.timeStamp
            epgLiveData.value = it
        }, { Logger.e(it) }).addTo(disposables)

    }

    fun getEpgLiveData(): LiveData<LivePreview> = epgLiveData

    /**
     * The result runs on io with no observeOn, so callers must switch threads before touching
     * views. The mainCategoryId parameter shadows the property.
     */
    fun fetchEpgsForTab(
        categoryId: Int?,
        mainCategoryId: Int?,
        day: Timestamp
    ) =
        isSignInStatusUseCase.checkToken()
            .flatMap {
                // A null mainCategoryId becomes 0. A categoryId of 7 gives genres [7], and null
                // passes null.
                getEpgByDate(
                    it,
                    categoryId = mainCategoryId ?: 0,
                    genres = categoryId?.let { id -> listOf(id) },
                    date = day
                )
            }
            .doOnSuccess {
                // Set only on success, so a failed request keeps the previous selection.
                selectedCategoryId = categoryId
            }
            .subscribeOn(Schedulers.io())
}
