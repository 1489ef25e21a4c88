/*
 * Fetches the subscriber's EPG programme status for an id after one sign-in check. A signed-out
 * user gets the default status, and the repository is not called.
 */
package pl.draribex.mobile.domain.interactor.ixdador.payments

import app.agreement.EpgProgrammeStatusForActualSubscriber
import io.reactivex.Single
import menu.PaymentSource
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

class EpgProgrammeStatusUseCase(
    private val repo: PaymentSource,
    private val trackSignInUseCase: SignInStatusUseCase
) {

    /**
     * first(false) yields false if sign-in tracking completes without emitting.
     */
    operator fun invoke(id: Int): Single<EpgProgrammeStatusForActualSubscriber> = trackSignInUseCase
        .trackSignInStatus()
        .first(false)
        .flatMap { isSignedIn ->
            if (isSignedIn)
                repo.getEpgProgrammeStatusForActualSubscriber(id)
            else Single.just(EpgProgrammeStatusForActualSubscriber.default)
        }
}
