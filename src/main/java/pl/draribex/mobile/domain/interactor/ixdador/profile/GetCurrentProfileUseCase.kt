/*
 * Exposes the repository's current profile lookup to callers as a Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileRepo

class GetCurrentProfileUseCase(private val profileRepo: ProfileRepo) {

    companion object {

    }

    fun getCurrentProfile() = profileRepo.getCurrentProfile().toSingle()
}
