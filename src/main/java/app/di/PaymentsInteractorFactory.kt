package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsInteractor

/**
 * Two lookups by inferred parameter type; params is never read.
 */
internal object PaymentsInteractorFactory {
    fun create(scope: Scope, params: a_2): PaymentsInteractor {
        return PaymentsInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
