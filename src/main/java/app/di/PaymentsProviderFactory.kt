/*
 * Produces PaymentsProvider from a PaymentSource fetched from the given scope; invoke passes
 * straight through to create, so the shared instance can be registered directly as a definition.
 */
package app.di

import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsProvider

internal class PaymentsProviderFactory : Function2<Scope, ParametersHolder, PaymentsProvider> {
    companion object {
        val instance = PaymentsProviderFactory()
    }

    /**
     * Throws if PaymentSource is unbound.
     */
    fun create(scope: Scope, params: ParametersHolder): PaymentsProvider {
        return PaymentsProvider(
            scope.get(PaymentSource::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsProvider {
        return create(scope, params)
    }
}
