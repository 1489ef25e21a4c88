/*
 * Constructs a PaymentsPresenter from the PaymentSource in the Koin scope, and returns a separate
 * presenter object on each call, ignoring injection parameters.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsPresenter

object PaymentsPresenterFactory : Lambda<PaymentsPresenter>(2), Function2<Scope, ParametersHolder, PaymentsPresenter>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): PaymentsPresenter {
        return PaymentsPresenter(scope.get<PaymentSource>(PaymentSource::class, null, null))
    }
}
