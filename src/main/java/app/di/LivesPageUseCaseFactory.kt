/*
 * Builds LivesPageUseCase from GetLivesForEpgUseCase and GetLivesWithEpgUseCase, both resolved
 * from the scope; GetLivesWithEpgUseCaseFactory can build the latter from four further use cases,
 * so one resolution here may construct a chain of dependencies.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesForEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LivesPageUseCase

internal class LivesPageUseCaseFactory : Function2<Scope, ParametersHolder, LivesPageUseCase> {
    companion object {
        val instance = LivesPageUseCaseFactory()
    }

    /**
     * Parameters are not passed on to either lookup.
     */
    fun create(scope: Scope, params: ParametersHolder): LivesPageUseCase {
        return LivesPageUseCase(
            scope.get(GetLivesForEpgUseCase::class, null, null),
            scope.get(GetLivesWithEpgUseCase::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): LivesPageUseCase {
        return create(scope, params)
    }
}
