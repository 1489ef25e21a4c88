/*
 * Builds an ObserveAvatarsUseCase from the scope's ProfileRepo, the same repository type
 * LegacyProfileFactory uses; the parameters are ignored.
 */
package app.di

import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAvatarsUseCase

internal data object ProfileQueryFactory : (Scope, ParametersHolder) -> ObserveAvatarsUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ObserveAvatarsUseCase = ObserveAvatarsUseCase(
        profileRepo = scope.get<ProfileRepo>()
    )
}
