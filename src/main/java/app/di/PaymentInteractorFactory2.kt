/*
 * Supplies a new PaymentInteractor on each invocation, pulling the payments repository from the
 * Koin scope and ignoring any passed parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentInteractor

internal object PaymentInteractorFactory2 : Function2<Scope, ParametersHolder, PaymentInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentInteractor {
        return PaymentInteractor(
            paymentsRepository = p1.get(),
        )
    }
}
