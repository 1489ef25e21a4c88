/*
 * Loads the account submenu for the MyAccount deeplink and publishes it as button models.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.dialog.SingleEventLiveData
import app.menu.Deeplink
import buttons.ButtonViewModel
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.utils.ItemMapper
import timber.log.Timber

class MyAccountViewModel(
    private val getSubMenuUseCase: DeeplinkSubMenuInteractor
) : BaseAnalyticsViewModel() {

    val items = SingleEventLiveData<List<ButtonViewModel>>()

    fun fetchSubMenuItems() {
        // The fetch runs on the io scheduler, and ItemMapper sorts the result before the switch to
        // the main thread. Errors are only logged, so items keeps its old value. The subscription
        // is added to disposables.
        getSubMenuUseCase
                .getSubMenuByDeeplink(Deeplink.MyAccountDeeplink)
                .subscribeOn(Schedulers.io())
                .map { ItemMapper.toSortedItems(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { items.value = it },
                        { Timber.e(it) }
                )
                .addTo(disposables)
    }
}
