/*
 * Builds a TrailerPlayListProvider that wraps the GetProductPlayListUseCase resolved from the
 * scope, the same type PlayerSessionFactory requests; the parameters are ignored.
 */
package app.di

import app.player.usecase.GetProductPlayListUseCase
import app.player.usecase.TrailerPlayListProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal data object ScopedSourceFactory : (Scope, ParametersHolder) -> TrailerPlayListProvider {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TrailerPlayListProvider = TrailerPlayListProvider(
        getProductPlayListUseCase = scope.get<GetProductPlayListUseCase>()
    )
}
