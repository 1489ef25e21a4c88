/*
 * Passes through the repository's avatars result without any change.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo

class ObserveAvatarsUseCase(private val profileRepo: ProfileRepo) {
    fun observeAvatars() = profileRepo.getAvatars()
}
