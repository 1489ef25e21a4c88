package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.IxdaDorPaymentsInteractor

/**
 * Single argument resolved by type; a missing definition throws during creation.
 */
internal object IxdaDorPaymentsInteractorFactory {
    fun create(scope: Scope, params: a_2): IxdaDorPaymentsInteractor {
        return IxdaDorPaymentsInteractor(
            scope.get(),
        )
    }
}
