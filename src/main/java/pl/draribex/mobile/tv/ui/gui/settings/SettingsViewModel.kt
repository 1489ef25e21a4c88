/*
 * Loads the settings menu once, when the view model is built. It combines the settings submenu
 * with the subscriber's details, adds a language entry for testers, maps the entries to buttons,
 * and posts them to the LiveData that the fragments observe. The subscription is added to the base
 * class's disposables.
 */
package pl.draribex.mobile.tv.ui.gui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping2.ListItemMapper
import app.menu.Deeplink
import app.menu.SubMenuItem
import buttons.ButtonViewModel
import app.menu.SubscriberDetail
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.rxkotlin.addTo

class SettingsViewModel(
    getSubMenuUseCase: DeeplinkSubMenuInteractor,
    trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase,
) : BaseAnalyticsViewModel() {

    private val items: MutableLiveData<List<ButtonViewModel>> = MutableLiveData()

    fun getItems(): LiveData<List<ButtonViewModel>> = items

    init {
        val subMenu = getSubMenuUseCase.getSubMenuByDeeplink(Deeplink.SettingsDeeplink)
        // Only the first subscriber detail is used, and EMPTY_USER replaces an empty or failed
        // stream, so a subscriber problem never blocks the menu.
        val subscriber = trackSubscriberDetailUseCase.trackSubscriberDetail()
            .first(SubscriberDetail.EMPTY_USER)
            .onErrorReturnItem(SubscriberDetail.EMPTY_USER)
        // zip waits for both sources, so an error from the submenu goes to the Timber handler and
        // no list is posted; the mapping runs on the io scheduler.
        val disposable = Single.zip(subMenu, subscriber) { subMenuList, subscriberDetails ->
            when (subscriberDetails.isTester) {
                // The language entry goes last; with 4 submenu items it gets id 5.
                true -> subMenuList + createCommonLanguageItem(subMenuList.size)
                false -> subMenuList
            }
        }
            .subscribeOn(Schedulers.io())
            .map(ListItemMapper::mapItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subMenu -> items.postValue(subMenu) }) { Timber.e(it) }
        // Adding the subscription to disposables keeps it with the view model's other
        // subscriptions.
        disposable.addTo(disposables)
    }

    /**
     * Builds the tester-only entry with an id one past the list size, deep-linked to the language
     * settings page.
     */
    private fun createCommonLanguageItem(subMenuListCount: Int): SubMenuItem {
        return SubMenuItem(
            subMenuListCount + 1,
            "COMMON_LANGUAGE",
            Deeplink.LanguageDeeplink
        )
    }
}
