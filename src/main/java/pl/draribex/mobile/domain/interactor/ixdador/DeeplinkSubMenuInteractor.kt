/*
 * Resolves a deeplink to its submenu entries. The repository's Single lookup is subscribed on the
 * io scheduler, and the MenuItem it yields is mapped to its subMenuItem list through
 * SubMenuItemsSelector.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import menu.MainMenuRepo
import app.menu.Deeplink
import app.menu.MenuItem
import app.menu.SubMenuItem

class DeeplinkSubMenuInteractor(private val mainMenuRepo: MainMenuRepo) {

    fun getSubMenuByDeeplink(deeplink: Deeplink): Single<List<SubMenuItem>> {
        return mainMenuRepo.rxGetSubMenuByDeeplink(deeplink)
            .subscribeOn(Schedulers.io())
            .map(SubMenuItemsSelector::selectSubMenuItems)
    }

    object SubMenuItemsSelector {
        fun selectSubMenuItems(it: MenuItem) = it.subMenuItem
    }
}
