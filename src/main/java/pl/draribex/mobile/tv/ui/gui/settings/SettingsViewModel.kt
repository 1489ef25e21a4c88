package pl.draribex.mobile.tv.ui.gui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping2.ListItemMapper
import app.menu.Deeplink
import app.menu.SubMenuItem
import app.menu.SubscriberDetail
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class SettingsViewModel(
    getSubMenuUseCase: DeeplinkSubMenuInteractor,
    trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase,
) : BaseAnalyticsViewModel() {

    private val items: MutableLiveData<List<SubMenuItem>> = MutableLiveData()

    fun getItems(): LiveData<List<SubMenuItem>> = items

    init {
        val subMenu = getSubMenuUseCase.getSubMenuByDeeplink(Deeplink.SettingsDeeplink)
        val subscriber = trackSubscriberDetailUseCase.trackSubscriberDetail()
            .K(SubscriberDetail.empty())
        // Combines the sub menu with subscriber details; a failed subscriber lookup falls back to
        // an empty detail, so the menu still loads.
        val disposable = wa.u_2.O(subMenu, subscriber) { subMenuList, subscriberDetails ->
            when (subscriberDetails.isTester) {
                // Testers get one extra language entry appended after the sub menu items, with id
                // size + 1, e.g. 4 items give id 5.
                true -> subMenuList + createCommonLanguageItem(subMenuList.size)
                false -> subMenuList
            }
        }
            .I(ib.a_2.c())
            .A(ListItemMapper::mapItems)
            .B(ya.a_2.a())
            .G({ subMenu -> items.l(subMenu) }) { wl.a_2.e(it) }
        // Registering the subscription in disposables ties its lifetime to this view model.
        hb.a_2.a(disposable, disposables)
    }

    private fun createCommonLanguageItem(subMenuListCount: Int): SubMenuItem {
        return SubMenuItem(
            subMenuListCount + 1,
            "COMMON_LANGUAGE",
            Deeplink.LanguageDeeplink
        )
    }
}
