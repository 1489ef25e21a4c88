/*
 * Exposes the repository's kids profile lookup to callers as a Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo

class GetKidsProfileUseCase(private val profileRepo: ProfileRepo) {
    fun getKidsProfile() = profileRepo.getKidsProfileIfExists().toSingle()
}
