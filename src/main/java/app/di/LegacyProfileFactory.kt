/*
 * Builds a GetKidsProfileUseCase from the ProfileRepo resolved in the scope, ignoring the
 * parameters; each call constructs a fresh use case.
 */
package app.di

import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetKidsProfileUseCase

internal data object LegacyProfileFactory : (Scope, ParametersHolder) -> GetKidsProfileUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetKidsProfileUseCase = GetKidsProfileUseCase(
        profileRepo = scope.get<ProfileRepo>()
    )
}
