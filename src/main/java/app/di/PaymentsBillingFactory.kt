/*
 * Koin definition lambda that builds PaymentsBilling from the unqualified PaymentSource binding in
 * the resolving scope. The ParametersHolder is not read, and invoke keeps no state.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsBilling

internal object PaymentsBillingFactory :
    Lambda<PaymentsBilling>(2),
    Function2<Scope, ParametersHolder, PaymentsBilling> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PaymentsBilling {
        // Koin throws here if PaymentSource is unbound.
        return PaymentsBilling(
            scope.get(
                PaymentSource::class,
                null,
                null,
            ),
        )
    }
}
