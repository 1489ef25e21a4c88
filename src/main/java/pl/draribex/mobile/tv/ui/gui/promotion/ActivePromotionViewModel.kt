/*
 * Loads the active promotion when the view model is built and exposes it as a dialog model in
 * promotionLiveData. PromotionDialogMapper maps each result, and the inner handlers post either
 * that model or, after logging a failure, the mapper's default model.
 */
package pl.draribex.mobile.tv.ui.gui.promotion

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.domain.interactor.ixdador.ActivePromotionInteractor
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ActivePromotionViewModel(
    getActivePromotionUseCase: ActivePromotionInteractor
) : BaseAnalyticsViewModel() {

    val promotionLiveData = MutableLiveData<ActivePromotionDialogUiModel>()

    init {
        // Maps the promotion before switching to the main thread; on error the default model is posted, so
        // observers always receive a value.
        getActivePromotionUseCase
            .getActivePromotion()
            .map { PromotionDialogMapper.buildPromotionModel(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowPromotionObserver()::showPromotion, PromotionErrorHandler()::handleError)
            .addTo(disposables)
    }

    /**
     * Inner classes, so both handlers write straight to the outer promotionLiveData; a new
     * instance is created for the bound method reference at subscribe time.
     */
    private inner class ShowPromotionObserver {
        fun showPromotion(model: ActivePromotionDialogUiModel) {
            promotionLiveData.postValue(model)
        }
    }

    private inner class PromotionErrorHandler {
        fun handleError(t: Throwable) {
            Timber.e(t)
            promotionLiveData.postValue(PromotionDialogMapper.defaultModel)
        }
    }
}
