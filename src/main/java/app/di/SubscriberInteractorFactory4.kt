package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PaymentsStatusHolder

/**
 * Wraps the subscriber repository holder; each invocation creates a fresh status holder.
 */
internal object SubscriberInteractorFactory4 : Function2<Scope, ParametersHolder, PaymentsStatusHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentsStatusHolder {
        return PaymentsStatusHolder(
            subscriberRepoHolder = p1.get(),
        )
    }
}
