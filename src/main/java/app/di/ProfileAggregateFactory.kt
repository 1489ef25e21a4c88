package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.profile.RemoveProfileUseCase

/**
 * Both arguments are resolved by type from the scope; params is never read.
 */
internal object ProfileAggregateFactory {
    fun create(scope: Scope, params: a_2): RemoveProfileUseCase {
        return RemoveProfileUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
