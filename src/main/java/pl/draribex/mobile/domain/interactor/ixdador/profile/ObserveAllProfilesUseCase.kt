/*
 * Passes through, unchanged, the repository stream that tracks every profile.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo

class ObserveAllProfilesUseCase(private val profileRepo: ProfileRepo) {
    fun observeAllProfiles() = profileRepo.trackAllProfiles()
}
