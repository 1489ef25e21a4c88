/*
 * Returns paid products once, after a single token check rather than a tracked sign-in stream.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Single
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

class PaidProductsUseCase(
    private val paidProductRepo: PaidProductRepository,
    private val isSignInStatusUseCase: TokenChecker,
) {

    /**
     * An invalid token yields an empty list, so callers cannot tell a signed-out user from one
     * with no purchases.
     */
    operator fun invoke(): Single<List<PaidProduct>> = isSignInStatusUseCase
        .checkToken()
        .flatMap { isSignedIn ->
            if (!isSignedIn) return@flatMap Single.just(emptyList<PaidProduct>())
            else return@flatMap paidProductRepo.getPaidProducts()
        }
}
