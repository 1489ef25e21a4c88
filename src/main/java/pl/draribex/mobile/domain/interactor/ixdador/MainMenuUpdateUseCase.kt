/*
 * Refreshes the main menu for the current profile. It takes the first profile emitted by the
 * profile repository and picks KIDS or NORMAL from that profile and the app UI style. It then asks
 * the menu repository to update its items for that mode. Profile stream errors are logged and then
 * fail the Completable. firstOrError also fails if the stream completes without emitting a
 * profile.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Completable
import menu.MainMenuRepo
import menu.MediaSource
import menu.ProfileRepo
import pl.draribex.mobile.domain.Logger

class MainMenuUpdateUseCase(
    private val mainMenuRepo: MainMenuRepo,
    private val profileRepo: ProfileRepo,
    private val styleRepo: MediaSource,
    private val devLogger: Logger
) {
    /**
     * forceUpdate defaults to true, so a call without arguments always forces the update.
     */
    fun updateMainMenu(forceUpdate: Boolean = true): Completable =
        buildUpdateMainMenu(forceUpdate)

    private fun buildUpdateMainMenu(forceUpdate: Boolean): Completable =
        profileRepo.trackCurrentProfile()
            .doOnError {
                devLogger.logError("updateMainMenu() - error getting profile", it)
            }
            .firstOrError()
            .flatMapCompletable { profile ->
                val menuType = when {
                    // KIDS is chosen when either the profile is a kid profile or the UI style forces
                    // kid mode; NORMAL requires both to be false.
                    profile.isKid  || styleRepo.getAppUiStyle().isForcedKidMode -> ProfileMode.KIDS
                    else -> ProfileMode.NORMAL
                }

                devLogger.logWarning("UpdateMainMenuUseCase", "profile.name=${profile.name} profile.isKid=${profile.isKid} menuType=${menuType.name}")
                // The returned Completable finishes when this repository update finishes.
                mainMenuRepo.updateMenuItems(menuType, forceUpdate)
            }
}
