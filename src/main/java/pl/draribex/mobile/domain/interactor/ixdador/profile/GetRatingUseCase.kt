/*
 * Passes the profile API's rating call straight through to callers.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import menu.ProfileApi

class GetRatingUseCase(private val ratingRepo: ProfileApi) {
    fun getRating() = ratingRepo.getRating()
}
