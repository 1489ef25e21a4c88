/*
 * Loads a product by id and type and publishes it, wrapped as a successful PinVerify, as a
 * single-shot event on the main thread.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.pin

import app.catalog.Product
import app.dialog.SingleEventLiveData
import app.model.episode.MediaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class PinDialogPresenter(
    private val getIxdaDorItemByIdAndTypeUseCase: ProductFetchInteractor
) : BaseAnalyticsViewModel() {
    val verifySubject = SingleEventLiveData<PinVerify>()


    fun openMovie(id: Int, type: Product.ProductType) {

        // The fetched product is cast to MediaItem, so a non-MediaItem product fails the cast and
        // takes the error branch like a failed fetch. The subscription ends with disposables.
        getIxdaDorItemByIdAndTypeUseCase.fetchProduct(
            id,
            type
        )
            .map { PinVerify(true, it as MediaItem) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { verifySubject.value = it },
                {
                    // On failure no PinVerify is emitted, and liveEvents receives a null value
                    // instead.
                    liveEvents.setNullValue()
                }
            )
            .addTo(disposables)
    }
}
