package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsBilling

/**
 * Produces PaymentsBilling from the unqualified PaymentSource binding, the same type
 * PaymentsAccessFactory resolves.
 */
internal object PaymentsBillingFactory :
    Lambda<PaymentsBilling>(2),
    Function2<Scope, FactoryParameters, PaymentsBilling> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): PaymentsBilling {
        return PaymentsBilling(
            scope.get(
                PaymentSource::class,
                null,
                null,
            ),
        )
    }
}
