package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PaymentsStatusHolder

/**
 * Wraps the payments repository; each invocation creates a fresh status holder.
 */
internal object SubscriberInteractorFactory4 : Function2<Scope, ParametersHolder, PaymentsStatusHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentsStatusHolder {
        return PaymentsStatusHolder(
            paymentsRepo = p1.get(),
        )
    }
}
