package app.di

import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import params.InjectionParameters
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsPresenter

/**
 * Creates a new PaymentsPresenter per call, wrapping the PaymentSource taken from the scope.
 */
object PaymentsPresenterFactory : Lambda<PaymentsPresenter>(2), Function2<Scope, InjectionParameters, PaymentsPresenter>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): PaymentsPresenter {
        // The cast throws if the lookup yields another type.
        return PaymentsPresenter(scope.c(PaymentSource::class, null, null) as PaymentSource)
    }
}
