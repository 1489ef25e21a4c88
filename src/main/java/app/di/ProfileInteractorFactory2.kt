package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfilesCountUseCase

/**
 * Builds a GetMaxProfilesCountUseCase from the IxdaDorRepository in the scope; the parameters are
 * ignored.
 */
internal data object ProfileInteractorFactory2 : (Scope, ParametersHolder) -> GetMaxProfilesCountUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetMaxProfilesCountUseCase = GetMaxProfilesCountUseCase(
        repo = scope.get<IxdaDorRepository>()
    )
}
