/*
 * Builds an AnonymousUserInteractor by resolving the AnonymousUserRepo from the Koin scope it is
 * given; the parameters holder goes unused.
 */
package app.di

import menu.AnonymousUserRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.AnonymousUserInteractor

internal data object AnonymousUserFactory : (Scope, ParametersHolder) -> AnonymousUserInteractor {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnonymousUserInteractor = AnonymousUserInteractor(
        anonymousUserRepo = scope.get<AnonymousUserRepo>()
    )
}
