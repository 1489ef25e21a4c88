/*
 * Loads recommendations for an item and holds both the list and the last clicked row for the side
 * panel. init maps the use case's Vod list through RecommendationMapper into recommendations. The
 * fragment's clicks come in through selectRecommendation.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import app.dialog.SingleEventLiveData
import pl.draribex.mobile.domain.interactor.ixdador.recommendation.RecommendationsUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class RecommendationsViewModel(
        private val getEdgeRecommendationsUseCase: RecommendationsUseCase,
) : BaseAnalyticsViewModel() {

    private val selectedRecommendationLiveData = SingleEventLiveData<PlaybackRecommendationUi>()

    private val recommendationsLiveData = MutableLiveData<List<PlaybackRecommendationUi>>()

    val selectedRecommendation: LiveData<PlaybackRecommendationUi>
        get() = selectedRecommendationLiveData

    val recommendations: LiveData<List<PlaybackRecommendationUi>>
        get() = recommendationsLiveData

    fun init(itemId: Int) {
        // Each call adds one more subscription to disposables. Errors go to
        // RecommendationErrorLogger and leave the previous list in place. Setting value needs the
        // main thread, and no scheduler is applied here.
        getEdgeRecommendationsUseCase.getRecommendations(itemId)
                .map(RecommendationMapper)
                .subscribe({ recommendationsResponse ->
                    recommendationsLiveData.value = recommendationsResponse
                },
                        RecommendationErrorLogger
                ).addTo(disposables)
    }

    fun selectRecommendation(recommendationUi: PlaybackRecommendationUi) {
        selectedRecommendationLiveData.value = recommendationUi
    }
}
