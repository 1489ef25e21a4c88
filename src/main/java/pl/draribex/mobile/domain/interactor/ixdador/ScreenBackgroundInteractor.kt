/*
 * Maps each emitted list of backgrounds, fetched by the screen's name, to a single
 * ScreenBackground. Login screens pick an item by position and onboarding screens pick one by id.
 * Any miss yields the empty background.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Observable
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen

class ScreenBackgroundInteractor(private val repo: ScreenBackgroundRepo) {

    fun getScreenBackground(screen: Screen): Observable<ScreenBackground> {
        return repo.trackScreenBackgroundList(screen.name).map { ScreenBackgroundItem ->
            when (screen) {
                is Screen.LoginScreen -> if (ScreenBackgroundItem.isEmpty()) {
                        ScreenBackground.getEmpty()
                    } else {
                        // An index outside the list also falls back to EMPTY.
                        ScreenBackgroundItem.getOrNull(screen.index) ?: ScreenBackground.getEmpty()
                    }
                is Screen.OnboardingScreen ->
                    ScreenBackgroundItem.find {
                        // When several items share the id, find returns the first one in list
                        // order.
                        it.id == screen.id
                    }?: ScreenBackground.getEmpty()
            }
        }
    }
}
