/*
 * Builds a PaymentsInteractor from two scope lookups, the repository first and the sign-in use
 * case second, matching PaymentsInteractorFactory3's named arguments. The class keeps no state, so
 * the one shared instance serves every caller, and invoke only forwards to create so the factory
 * can also be passed as a plain function.
 */
package app.di

import menu.PaidProductRepository
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

/**
 * Koin factory producing PaymentsInteractor over the scope's PaidProductRepository and
 * SignInStatusUseCase.
 */
internal class PaymentsInteractorFactory4 : Function2<Scope, ParametersHolder, PaymentsInteractor> {
    companion object {
        val instance = PaymentsInteractorFactory4()
    }

    fun create(scope: Scope, params: ParametersHolder): PaymentsInteractor {
        return PaymentsInteractor(
            scope.get(PaidProductRepository::class, null, null),
            scope.get(SignInStatusUseCase::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsInteractor {
        return create(scope, params)
    }
}
