/*
 * Builds a PaymentsQuery from the PaymentSource resolved in the scope; the parameters are ignored,
 * and each call yields a new instance.
 */
package app.di

import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsQuery

private data object PaymentsQueryFactory : (Scope, ParametersHolder) -> PaymentsQuery {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PaymentsQuery = PaymentsQuery(
        paymentSource = scope.get<PaymentSource>()
    )
}
