package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductTokenInteractor

/**
 * Both arguments come from the scope; a missing definition throws before the interactor exists.
 */
internal object PaidProductTokenInteractorFactory {
    fun create(scope: Scope, params: a_2): PaidProductTokenInteractor {
        return PaidProductTokenInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
