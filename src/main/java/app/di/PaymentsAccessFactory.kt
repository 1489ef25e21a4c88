package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsAnalytics

/**
 * Despite its name, this produces PaymentsAnalytics, built from the unqualified PaymentSource
 * binding.
 */
internal object PaymentsAccessFactory :
    Lambda<PaymentsAnalytics>(2),
    Function2<Scope, FactoryParameters, PaymentsAnalytics> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): PaymentsAnalytics {
        return PaymentsAnalytics(
            scope.get(
                PaymentSource::class,
                null,
                null,
            ),
        )
    }
}
