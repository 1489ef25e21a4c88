/*
 * Holds main-screen state as LiveData streams that the screen observes: which fragment to show and
 * which to hide, whether search is visible and enabled, and one-shot events for opening details or
 * navigating. A deeplink is resolved by fetching the product by id and type. Programmes then go to
 * the details event, and the other playable kinds go to the navigation stream. Rx results are
 * moved to the main thread before LiveData values are set, and every subscription joins the shared
 * disposables.
 */
package pl.draribex.mobile.tv.ui.gui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.Product
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.dialog.SingleEventLiveData
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.MediaItem
import app.model.episode.Programme2
import app.model.episode.Vod
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import app.playback.model.PlayItemData
import profile.KidModeChecker
import app.catalog2.Serial
import timber.log.Timber

class MainViewModel2(
    private val getIxdaDorItemByIdAndTypeUseCase: ProductFetchInteractor,
    private val checkIsKidsModeUseCase: KidModeChecker,
) : BaseAnalyticsViewModel() {

    val fragmentData = MutableLiveData<FragmentData>()
    val searchVisible = MutableLiveData<Boolean>()
    val searchEnabled = SingleEventLiveData<Boolean>()
    val pendingHide = SingleEventLiveData<Any>()
    val openDetails = SingleEventLiveData<PlayItemData>()
    private val navigationEventsData = MutableLiveData<RaspDetailActivity.Params.MediaItemData>()

    val navigationEvents: LiveData<RaspDetailActivity.Params.MediaItemData>
        get() = navigationEventsData

    data class FragmentData(
            val fragment: Fragment,
            val fragmentToBeHidden: Fragment?
    )

    /**
     * Programme kinds set the details event with isUserAction left at true. Vod, Episode and
     * Serial emit only their id and type. Any other product type is dropped without an event.
     */
    fun handleDeeplink(deeplink: Deeplink.DetailDeeplink) {
        loadItem(deeplink.itemId.toInt(), deeplink.type) {
            when (it) {
                is BaseProgramme, is Programme2 -> openDetailsScreen(it as MediaItem)
                is Vod, is Episode, is Serial -> navigationEventsData.value =
                    RaspDetailActivity.Params.MediaItemData(
                        it.id,
                        it.type
                    )
                else -> {
                }
            }
        }
    }

    /**
     * Publishes the kid-mode check result as a one-shot searchEnabled value. A failure is logged
     * and emits nothing.
     */
    fun requestSearch() {
        checkIsKidsModeUseCase.isKidModeActive()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { searchEnabled.value = it },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    fun showFragment(fragment: Fragment, fragmentToBeHidden: Fragment?) {
        fragmentData.value = FragmentData(fragment, fragmentToBeHidden)
    }

    fun clearPendingHide() {
        pendingHide.value = null
    }

    fun setSearchVisible(visible: Boolean) {
        searchVisible.value = visible
    }

    /**
     * A null item returns before any event is set, so observers see nothing.
     */
    fun openDetailsScreen(playableItem: MediaItem?, isUserAction: Boolean = true) {
        playableItem ?: return
        openDetails.value = PlayItemData(playableItem, isUserAction)
    }

    /**
     * Calls onLoad on the main thread only when the fetch succeeds. An error is logged and onLoad
     * never runs.
     */
    private fun loadItem(
        productId: Int,
        productType: Product.ProductType,
        onLoad: (Product) -> Unit
    ) {
        getIxdaDorItemByIdAndTypeUseCase.fetchProduct(productId, productType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLoad(it) },
                { Timber.e(it) }
            ).addTo(disposables)
    }
}
