package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfileNameLengthUseCase

/**
 * Builds a GetMaxProfileNameLengthUseCase from the IxdaDorRepository in the scope; the parameters
 * are ignored entirely.
 */
internal data object ProfileServiceFactory : (Scope, ParametersHolder) -> GetMaxProfileNameLengthUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetMaxProfileNameLengthUseCase = GetMaxProfileNameLengthUseCase(
        repo = scope.get<IxdaDorRepository>()
    )
}
