/*
 * Creates a GetSerialSeasonsUseCase over the ContentRepository resolved from the scope.
 */
package app.di

import menu.ContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase

@Suppress("unused")
internal object SerialListDefinition : (Scope, ParametersHolder) -> GetSerialSeasonsUseCase {
    /**
     * ContentRepository is the same type that SerialProductDefinition passes to
     * GetTheClosestAvailableEpisodeUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetSerialSeasonsUseCase =
        GetSerialSeasonsUseCase(scope.get<ContentRepository>())
}
