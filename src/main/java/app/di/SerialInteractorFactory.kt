/*
 * Returns a GetSeasonEpisodesUseCase, taking its single constructor dependency from the Koin scope
 * by inferred type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase

internal object SerialInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): GetSeasonEpisodesUseCase {
        return GetSeasonEpisodesUseCase(
            scope.get(),
        )
    }
}
