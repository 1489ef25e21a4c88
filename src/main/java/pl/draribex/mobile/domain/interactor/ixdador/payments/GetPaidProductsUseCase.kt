/*
 * Runs a one-shot token check, and only if it reports true, the repository's paid products
 * request. Both are Single, so the caller gets one list.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Single
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

/**
 * Paid products of the signed-in subscriber; without a token the list is empty and the
 * repository is not asked.
 */
class GetPaidProductsUseCase(
    private val paidProductRepo: PaidProductRepository,
    private val tokenChecker: TokenChecker,
) {

    /**
     * flatMap runs the two steps in order, and an error from the token check fails the result
     * without reaching the repository.
     */
    fun getPaidProducts(): Single<List<PaidProduct>> = tokenChecker
        .checkToken()
        .flatMap { isSignedIn ->
            if (!isSignedIn) Single.just(emptyList<PaidProduct>())
            else paidProductRepo.getPaidProducts()
        }
}
