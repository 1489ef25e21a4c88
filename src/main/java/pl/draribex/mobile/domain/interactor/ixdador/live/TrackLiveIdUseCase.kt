/*
 * Maps each main menu emission to the numeric id of the menu's OTT live detail item, so
 * LiveAvailabilityUseCase re-checks live availability whenever the menu changes.
 */
package pl.draribex.mobile.domain.interactor.ixdador.live

import app.catalog.Product
import app.menu.Deeplink
import menu.MainMenuRepo
import io.reactivex.Observable

class TrackLiveIdUseCase(private val mainMenuRepo: MainMenuRepo) {

    companion object
    fun trackLiveId(): Observable<Int> {
        return mainMenuRepo.trackMainMenu().map {
            // -1 also results when the matching item's itemId is not a valid Int, such as "abc",
            // because toIntOrNull returns null there instead of throwing.
            it.menuItems
                .find { mainMenuItem ->
                    mainMenuItem.deeplink
                        .let { dl -> dl as? Deeplink.DetailDeeplink }
                        ?.type ==
                            Product.ProductType.OTT_LIVE } // first OTT live item of the menu; -1 when there is none
                ?.deeplink?.let { dl -> dl as? Deeplink.DetailDeeplink }?.itemId?.toIntOrNull() ?: -1
        }
    }
}
