package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo
import menu.IxdaDorRepository

class RemoveProfileUseCase(private val ixdaDorRepo: IxdaDorRepository,
                           private val profileRepo: ProfileRepo) {
    /**
     * Delegates straight to the profile repository; ixdaDorRepo is not used here.
     */
    fun removeProfile(profileId: Int) = profileRepo.removeProfile(profileId)
}
