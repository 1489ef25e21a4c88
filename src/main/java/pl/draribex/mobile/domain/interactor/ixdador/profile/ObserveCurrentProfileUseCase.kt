/*
 * Passes through, unchanged, the repository stream tracking the current profile.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo

class ObserveCurrentProfileUseCase(private val profileRepo: ProfileRepo) {
    fun observeCurrentProfile() = profileRepo.trackCurrentProfile()
}
