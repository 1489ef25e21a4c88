package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.HttpSessionKeeperUseCase

/**
 * HttpSessionKeeperUseCase shares the IxdaDorRepository type with TokenChecker and
 * IxdaDorInteractor definitions.
 */
internal object SingleIxdaDorDefinition : (Scope, DefinitionParameters) -> HttpSessionKeeperUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): HttpSessionKeeperUseCase =
        HttpSessionKeeperUseCase(scope.get<IxdaDorRepository>())
}
