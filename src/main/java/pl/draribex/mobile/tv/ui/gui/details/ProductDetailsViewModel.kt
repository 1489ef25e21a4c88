/*
 * Loads one product for the details screen and publishes it with what the screen needs to react:
 * whether to show the 18+ PIN warning, whether the product was bought, and a preview to play.
 * Construction publishes any preview passed in and starts the first load.
 * reloadDetailsAfterPlayback later runs the same load for the item just played, optionally after
 * refreshing watched bookmarks. Each load is an Rx chain run on the io scheduler and delivered on
 * the main thread, with its subscription added to disposables. A failed load is posted to
 * liveEvents instead of a product.
 */
package pl.draribex.mobile.tv.ui.gui.details

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.Bookmark
import app.cardview.VideoPreviewParams
import app.catalog.ContentItem2
import app.catalog.Product
import app.dialog.SingleEventLiveData
import app.model.episode.MediaItem
import app.player.usecase.GetProductPlayListUseCase
import app.playback.model.PlayerAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import menu.BookmarkRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentAvailabilityUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsRepository
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackIsProductPaidUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemWithLiveUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetTheClosestAvailableEpisodeUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinGate
import timber.log.Timber

/**
 * Shared state of the product details screen: the loaded product, the preview to play, the adult
 * warning and the reloads after playback. Load errors go to liveEvents.
 */
class ProductDetailsViewModel(
    productId: Int,
    videoPreviewParams: VideoPreviewParams?,
    private val bookmarkRepo: BookmarkRepository,
    paymentAvailabilityUseCase: PaymentAvailabilityUseCase,
    signInStatusUseCase: SignInStatusUseCase,
    private val getIxdaDorItemWithLiveUseCase: IxdaDorItemWithLiveUseCase,
    getProductPlayListUseCase: GetProductPlayListUseCase,
    getSerialSeasonsUseCase: GetSerialSeasonsUseCase,
    getTheClosestAvailableEpisodeUseCase: GetTheClosestAvailableEpisodeUseCase,
    private val trackIsProductPaidUseCase: TrackIsProductPaidUseCase,
    bookmarkFlowProvider: BookmarkFlowProvider,
    paymentsRepository: PaymentsRepository,
) : BaseAnalyticsViewModel() {

    enum class FavouriteState { IS_FAV, NOT_FAV, NOT_LOGGED_IN, NOT_SUPPORTED }

    /**
     * Everything the screen needs to decide on the PIN prompt; all fields but isShowWarning line
     * up with the arguments of PinDialogLauncher.show.
     */
    data class AdultDetails(
        val id: Int,
        val type: Product.ProductType,
        val isShowWarning: Boolean,
        val isFinishActivityOnBack: Boolean,
        val isPaid: Boolean,
    )

    /** True while a product is being fetched. */
    val loading = ObservableBoolean(false)

    private val productItemData = MutableLiveData<Product>()
    /**
     * Read-only view of productItemData, so only this class can post a product.
     */
    val productItemLiveData: LiveData<Product> get() = productItemData

    /** Id of the product whose details are to be shown. */
    val playableLiveData = SingleEventLiveData<Int>()
    /**
     * A plain MutableLiveData keeps the last preview, so an observer attached later still gets it.
     */
    val trailerLiveData = MutableLiveData<VideoPreviewParams>()
    val adultDetailsLiveData = SingleEventLiveData<AdultDetails>()
    val reloadEvent = SingleEventLiveData<Unit>()
    val playEvent = SingleEventLiveData<Unit>()
    val screenStateLiveData = SingleEventLiveData<PlayerAction>()

    init {
        // A preview passed in is published at once, before the product has loaded.
        videoPreviewParams?.also { trailerLiveData.value = it }
        loadProduct(productId, afterReload = false)
    }

    /**
     * After playback the details of the given item are shown again; for a serial the watched
     * bookmarks are refreshed first, so the seasons show the new progress.
     */
    fun reloadDetailsAfterPlayback(id: Int, shouldReloadSeason: Boolean) {
        // Emitted first and synchronously, before any bookmark refresh or load starts.
        reloadEvent.value = Unit
        if (shouldReloadSeason) {
            viewModelScope.launch {
                // A failed refresh is only logged; the reload still goes on with the old
                // bookmarks.
                runCatching { bookmarkRepo.refreshBookmarks(listOf(Bookmark.BookmarkType.WATCHED)) }
                    .onFailure { Timber.e(it) }
                // On this path the id and the load wait until the refresh has finished, so the
                // loaded product reflects the new progress.
                playableLiveData.value = id
                loadProduct(id, afterReload = true)
            }
        } else {
            playableLiveData.value = id
            loadProduct(id, afterReload = true)
        }
    }

    /** A screen opened over the details: the preview is hidden. */
    fun emitAdultWarningShown() {
        screenStateLiveData.value = PlayerAction.PreviousAction
    }

    /** The screen over the details is gone: the preview is shown again. */
    fun emitNotAvailable() {
        screenStateLiveData.value = PlayerAction.NextAction
    }

    private fun loadProduct(id: Int, afterReload: Boolean) {
        loading.set(true)
        // The use case's pair is narrowed to its first element, then joined with the product's
        // paid state; first(false) takes the tracker's first value, or false if it completes
        // without one.
        getIxdaDorItemWithLiveUseCase(id)
            .map { it.first }
            .flatMap { product ->
                trackIsProductPaidUseCase.check(product.id, product is ContentItem2)
                    .first(false)
                    .map { isPaid -> product to isPaid }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (product, isPaid) ->
                loading.set(false)
                productItemData.value = product
                // Products that are not a MediaItem get rating -1 and so never trigger the
                // warning.
                val rating = (product as? MediaItem)?.rating ?: -1
                // Example: a MediaItem rated 18 before any PIN was accepted in this process gives
                // isShowWarning true; after PinGate.onPinVerified, or with rating 16, it is false.
                adultDetailsLiveData.value = AdultDetails(
                    product.id,
                    product.type,
                    isShowWarning = rating >= 18 && PinGate.isPinRequired(),
                    // Leaving the PIN of the first product closes the screen; after a reload it
                    // only dismisses the dialog.
                    isFinishActivityOnBack = !afterReload,
                    isPaid = isPaid,
                )
                // Only a reload after playback asks the screen to play; the first load from init
                // never does.
                if (afterReload) playEvent.value = Unit
            }, {
                // loading is cleared on failure too, so the indicator cannot stay on.
                loading.set(false)
                liveEvents.value = it
            })
            .addTo(disposables)
    }
}
