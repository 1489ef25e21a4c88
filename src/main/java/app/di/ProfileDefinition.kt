/*
 * Provides an ObserveAllProfilesUseCase backed by the scope's ProfileRepo; parameters supplied at
 * injection time are ignored.
 */
package app.di

import menu.ProfileRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAllProfilesUseCase

@Suppress("unused")
internal object ProfileDefinition : (Scope, ParametersHolder) -> ObserveAllProfilesUseCase {
    /**
     * Each call constructs a new use case around whatever ProfileRepo the scope returns.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveAllProfilesUseCase =
        ObserveAllProfilesUseCase(scope.get<ProfileRepo>())
}
