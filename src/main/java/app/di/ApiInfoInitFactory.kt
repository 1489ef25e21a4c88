/*
 * Builds an ApiInfoInitUseCase, taking its single constructor dependency from the Koin scope by
 * the type the constructor expects.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInitUseCase

internal object ApiInfoInitFactory {
    fun create(scope: Scope, params: ParametersHolder): ApiInfoInitUseCase {
        return ApiInfoInitUseCase(
            scope.get(),
        )
    }
}
