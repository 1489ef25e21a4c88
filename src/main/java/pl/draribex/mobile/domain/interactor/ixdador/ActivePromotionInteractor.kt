/*
 * Returns the repository's active promotion as a Single<Promotion>, casting each emitted value; a
 * value of any other type fails the Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import app.menu.Promotion
import io.reactivex.Single
import menu.IxdadorApi

class ActivePromotionInteractor(private val repo: IxdadorApi) {

    fun getActivePromotion(): Single<Promotion> = (repo.getActivePromotion() as Single<*>).map { it as Promotion }
}
