package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor

/**
 * Single dependency resolved from the scope; params goes unused.
 */
internal object ApiInfoInteractorFactory {
    fun create(scope: Scope, params: a_2): ApiInfoInteractor {
        return ApiInfoInteractor(
            scope.get(),
        )
    }
}
