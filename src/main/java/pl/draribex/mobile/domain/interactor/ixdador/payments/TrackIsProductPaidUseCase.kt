/*
 * Derives a product's paid flag from the sign-in stream, switching to the repository's stream only
 * while signed in and when paid content is supported.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Observable
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

/**
 * Tracks whether a product is paid: false while signed out, true where paid content is not
 * supported, otherwise the repository's paid state of the product.
 */
class TrackIsProductPaidUseCase(
    private val repo: PaidProductRepository,
    private val trackSignInUseCase: SignInStatusUseCase
) {

    /**
     * switchMap drops the previous inner stream on each sign-in change, so signing out stops
     * following the repository at once.
     */
    fun check(id: Int, supportsPaidContent: Boolean): Observable<Boolean> = trackSignInUseCase
        .trackSignInStatus()
        .switchMap { isSignedIn ->
            when {
                // Sign-in is checked first, so signed out gives false even where paid content is
                // unsupported.
                !isSignedIn -> Observable.just(false)
                !supportsPaidContent -> Observable.just(true)
                else -> repo.trackIsProductPaid(id)
            }
        }
}
