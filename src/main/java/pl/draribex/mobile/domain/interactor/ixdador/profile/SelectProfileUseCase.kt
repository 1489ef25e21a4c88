/*
 * Switches the selected profile, then refreshes what goes with it: style, main menu, bookmarks and
 * reminders.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import menu.ApiInfoRepo
import menu.BookmarkRepository
import menu.MediaSource
import menu.ProfileRepo
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase

class SelectProfileUseCase(private val profileRepo: ProfileRepo,
                           private val updateMainMenuUseCase: MainMenuUpdateUseCase,
                           private val styleRepo: MediaSource,
                           private val bookmarkRepo: BookmarkRepository,
                           private val reminderRepo: ApiInfoRepo) {
    fun selectProfile(uid: String): Completable {
        // With andThen, the refreshes start only after the switch completes, and none of them run
        // if it fails; mergeArray subscribes to all four at once and fails as soon as any one
        // fails.
        return profileRepo.changeSelectedProfileTo(uid).andThen(Completable.mergeArray(
            styleRepo.updateStyle(),
            updateMainMenuUseCase.updateMainMenu(),
            rxCompletable {
                // Bookmarks are invalidated before they are refreshed within this block.
                bookmarkRepo.invalidateBookmarks()
                bookmarkRepo.refreshBookmarks()
            },
            reminderRepo.invalidateReminders()))
    }
}
