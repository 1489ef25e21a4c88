/*
 * Returns a RemoveProfileUseCase, filling both constructor arguments from the Koin scope by the
 * types the constructor declares.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.profile.RemoveProfileUseCase

internal object ProfileAggregateFactory {
    fun create(scope: Scope, params: ParametersHolder): RemoveProfileUseCase {
        return RemoveProfileUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
