/*
 * Streams the sign-in state paired with the user's paid products, and queries the repository only
 * while signed in.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Observable
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

class PaidProductsSignInUseCase(
    private val paidRepo: PaidProductRepository,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
) {

    /**
     * Signed out emits (false, empty list). Signed in emits (true, products) for each repository
     * update.
     */
    operator fun invoke(): Observable<Pair<Boolean, List<PaidProduct>>> = trackSignInStatusUseCase.trackSignInStatus()
        .flatMap { isLoggedIn ->
            if (!isLoggedIn) return@flatMap Observable.just(isLoggedIn to emptyList())

            return@flatMap paidRepo.trackPaidProducts()
                .map { isLoggedIn to it }
        }
}
