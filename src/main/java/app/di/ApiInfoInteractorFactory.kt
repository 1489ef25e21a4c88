/*
 * Builds an ApiInfoInteractor whose one constructor argument Koin resolves from the scope,
 * inferring the wanted type from the parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor

internal object ApiInfoInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): ApiInfoInteractor {
        return ApiInfoInteractor(
            scope.get(),
        )
    }
}
