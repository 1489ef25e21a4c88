/*
 * Builds a GetLivesUseCase around the LiveRepo resolved from the scope; nothing from the
 * parameters holder is used.
 */
package app.di

import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesUseCase

internal data object LiveProductFactory : (Scope, ParametersHolder) -> GetLivesUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetLivesUseCase = GetLivesUseCase(
        liveRepo = scope.get<LiveRepo>()
    )
}
