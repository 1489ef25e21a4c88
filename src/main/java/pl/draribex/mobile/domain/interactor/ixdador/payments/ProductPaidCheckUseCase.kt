/*
 * Streams whether a product counts as paid, and re-checks this on each sign-in change.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import io.reactivex.Observable
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

typealias ProductPaidStatus = Boolean

class ProductPaidCheckUseCase(
    private val repo: PaidProductRepository,
    private val trackSignInUseCase: SignInStatusUseCase
) {

    /**
     * The sign-in check runs first, so a signed-out user gets false even when supportsPaidContent
     * is false. Only signed-in users with paid-content support reach the repository.
     */
    operator fun invoke(id: Int, supportsPaidContent: Boolean): Observable<ProductPaidStatus> = trackSignInUseCase
        .trackSignInStatus()
        .flatMap { isSignedIn ->
            if (!isSignedIn) return@flatMap Observable
                .just(false)

            //content without paid access support is treated as paid
            if (!supportsPaidContent)
                return@flatMap Observable.just(true)

            return@flatMap repo.trackIsProductPaid(id)
        }
}
