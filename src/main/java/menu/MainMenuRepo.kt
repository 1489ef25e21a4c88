/*
 * Builds and serves the main menu per profile mode, with a deeplink lookup in suspend and Single
 * forms.
 */
package menu

import app.menu.Deeplink
import app.menu.MenuItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.mobile.domain.interactor.ixdador.ProfileMode

interface MainMenuRepo {
    fun updateMenuItems(profileMode: ProfileMode, forceFullRefresh: Boolean): Completable
    /**
     * Suspend form. rxGetSubMenuByDeeplink takes the same Deeplink and exposes the result as a
     * Single.
     */
    suspend fun getSubMenuByDeeplink(deeplink: Deeplink): MenuItem?
    fun trackMainMenu(): Observable<Menu>
    /**
     * MenuItem is non-null here, unlike the suspend form's MenuItem?, so the Single cannot carry a
     * missing item.
     */
    fun rxGetSubMenuByDeeplink(deeplink: Deeplink): Single<MenuItem>
}
