/*
 * Wraps the repository's suspend product lookup in an Rx Single that runs the lookup on each
 * subscription.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product

import app.catalog.Product
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import menu.ContentRepository

class ProductFetchInteractor(private val repo: ContentRepository) {

    fun fetchProduct(id: Int, type: Product.ProductType): Single<Product> {
        return rxSingle { repo.getProduct(id, type) }
    }
}
