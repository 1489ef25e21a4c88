/*
 * Returns a GetSerialEpisodesUseCase whose two constructor arguments are resolved from the scope
 * by their declared parameter types.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesUseCase

internal object SerialEpisodesFactory {
    fun create(scope: Scope, params: ParametersHolder): GetSerialEpisodesUseCase {
        return GetSerialEpisodesUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
