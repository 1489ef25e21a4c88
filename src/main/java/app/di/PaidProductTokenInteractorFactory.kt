package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductTokenInteractor

/**
 * Both arguments come from the scope; a missing definition throws before the interactor exists.
 */
internal object PaidProductTokenInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): PaidProductTokenInteractor {
        return PaidProductTokenInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
