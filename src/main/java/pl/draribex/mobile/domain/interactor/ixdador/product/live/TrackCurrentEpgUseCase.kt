/*
 * Returns LiveRepo.trackCurrentEpg for the given product id, unchanged.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import menu.LiveRepo

class TrackCurrentEpgUseCase(private val liveRepo: LiveRepo) {

    fun getCurrentEpg(productId: Int) = liveRepo.trackCurrentEpg(productId)
}
