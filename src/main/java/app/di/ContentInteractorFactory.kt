/*
 * Builds a UserContextHelper from the AnonymousUserInteractor and ObserveCurrentProfileUseCase
 * found in the scope, ignoring the parameters. AnonymousUserFactory constructs the interactor
 * type, so a scope holding that definition can satisfy the first lookup.
 */
package app.di

import app.tracking.UserContextHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.AnonymousUserInteractor
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase

private data object ContentInteractorFactory : (Scope, ParametersHolder) -> UserContextHelper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserContextHelper = UserContextHelper(
        anonymousUserInteractor = scope.get<AnonymousUserInteractor>(),
        observeCurrentProfileUseCase = scope.get<ObserveCurrentProfileUseCase>()
    )
}
