/*
 * Pairs the sign-in state with the paid products, so the caller can tell signed out from signed in
 * with nothing bought, although both carry an empty list.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Observable
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

/**
 * Pairs the sign-in state with the paid products; signed out gives an empty list.
 */
class TrackPaidProductsWithLoginStateUseCase(
    private val paidRepo: PaidProductRepository,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
) {

    /**
     * switchMap drops the product stream on sign-out, and each later sign-in subscribes to
     * trackPaidProducts again.
     */
    fun track(): Observable<Pair<Boolean, List<PaidProduct>>> = trackSignInStatusUseCase
        .trackSignInStatus()
        .switchMap { isLoggedIn ->
            if (!isLoggedIn) Observable.just(isLoggedIn to emptyList<PaidProduct>())
            else paidRepo.trackPaidProducts().map { isLoggedIn to it }
        }
}
