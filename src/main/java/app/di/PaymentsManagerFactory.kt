/*
 * Creates a PaymentsManager around the scope's unqualified PaymentSource; PaymentsProviderFactory
 * resolves the same binding type for PaymentsProvider.
 */
package app.di

import menu.PaymentSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsManager

internal class PaymentsManagerFactory : Function2<Scope, ParametersHolder, PaymentsManager> {
    companion object {
        val instance = PaymentsManagerFactory()
    }

    /**
     * No qualifier is used, so the unqualified PaymentSource definition is taken, and params are
     * dropped.
     */
    fun create(scope: Scope, params: ParametersHolder): PaymentsManager {
        return PaymentsManager(
            scope.get(PaymentSource::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsManager {
        return create(scope, params)
    }
}
