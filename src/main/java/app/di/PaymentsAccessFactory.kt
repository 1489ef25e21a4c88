/*
 * Koin definition lambda that builds PaymentsAnalytics from the unqualified PaymentSource binding
 * in the resolving scope. The ParametersHolder is not read, and invoke keeps no state.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsAnalytics

internal object PaymentsAccessFactory :
    Lambda<PaymentsAnalytics>(2),
    Function2<Scope, ParametersHolder, PaymentsAnalytics> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PaymentsAnalytics {
        // Koin throws here if PaymentSource is unbound.
        return PaymentsAnalytics(
            scope.get(
                PaymentSource::class,
                null,
                null,
            ),
        )
    }
}
