/*
 * Reports whether a product is accessible, paired with a date, and re-evaluates this on every
 * sign-in change. A live id, when given, replaces the product id and is tracked continuously.
 * Otherwise only the first value for the product id is used.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import common.minZonedDateTime
import io.reactivex.Observable
import org.threeten.bp.ZonedDateTime
import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

typealias ProductAccessStatus = Boolean

class ProductAvailabilityUseCase(
    private val repo: PaidProductRepository,
    private val trackSignInUseCase: SignInStatusUseCase
) {

    /**
     * Re-evaluated on each sign-in status change. A signed-out user gets no access, paired with
     * the minimum date from minZonedDateTime.
     */
    operator fun invoke(id: Int, liveId: Int? = null): Observable<Pair<ProductAccessStatus, ZonedDateTime>> = trackSignInUseCase
        .trackSignInStatus()
        .flatMap { isSignedIn ->
            if (!isSignedIn) return@flatMap Observable
                .just(false to minZonedDateTime)

            // Example: invoke(5, 9) tracks product 9 with no limit. invoke(5) emits the first
            // value for product 5, and then that inner stream completes.
            if (liveId != null)
                return@flatMap repo.trackProductAvailability(liveId)
            return@flatMap repo.trackProductAvailability(id).take(1)
        }
}
