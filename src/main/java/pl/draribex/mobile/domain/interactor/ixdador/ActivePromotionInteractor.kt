package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdadorApi

/**
 * Thin pass-through to the API.
 */
class ActivePromotionInteractor(private val repo: IxdadorApi) {

    fun getActivePromotion() = repo.getActivePromotion()
}
