/*
 * Builds a GetEpgByDateUseCase around the same LiveRepo type that LiveProductFactory resolves; the
 * parameters are ignored.
 */
package app.di

import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase

internal data object LiveServiceFactory : (Scope, ParametersHolder) -> GetEpgByDateUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetEpgByDateUseCase = GetEpgByDateUseCase(
        liveRepo = scope.get<LiveRepo>()
    )
}
