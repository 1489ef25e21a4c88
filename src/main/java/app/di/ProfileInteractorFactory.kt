/*
 * Returns a SelectProfileUseCase built from five scope lookups; each is typed by its constructor
 * parameter, and any unresolved type makes create throw.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.profile.SelectProfileUseCase

internal object ProfileInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): SelectProfileUseCase {
        return SelectProfileUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
