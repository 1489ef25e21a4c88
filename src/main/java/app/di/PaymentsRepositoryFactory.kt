/*
 * Koin factory building a PaymentsRepository from the payments API and data store, both resolved
 * from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsRepository

internal object PaymentsRepositoryFactory : Function2<Scope, ParametersHolder, PaymentsRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaymentsRepository {
        // If either dependency is unbound, Koin throws before the repository is constructed.
        return PaymentsRepository(
            paymentsApi = p1.get(),
            paymentsDataStore = p1.get(),
        )
    }
}
