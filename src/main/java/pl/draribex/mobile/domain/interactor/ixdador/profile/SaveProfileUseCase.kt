/*
 * Saves a profile by picking the repository call from the action type: UPDATE updates an existing
 * profile, ADD creates a new one.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import app.menu.Profile
import io.reactivex.Completable
import menu.ProfileRepo
import menu.IxdaDorRepository

class SaveProfileUseCase(private val ixdaDorRepo: IxdaDorRepository,
                         private val profileRepo: ProfileRepo) {
    fun saveProfile(profile: Profile, actionType: ActionType): Completable {
        // The when covers every ActionType without an else, so a new constant needs its own branch
        // here.
        return when (actionType) {
            ActionType.UPDATE -> profileRepo.updateProfile(profile)
            ActionType.ADD -> profileRepo.createProfile(profile)
        }
    }

    enum class ActionType {
        UPDATE, ADD,
    }
}
