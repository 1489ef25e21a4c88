/*
 * Supplies a HttpSessionKeeperUseCase built on the IxdaDorRepository taken from the scope.
 */
package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.HttpSessionKeeperUseCase

/**
 * HttpSessionKeeperUseCase shares the IxdaDorRepository type with TokenChecker and
 * IxdaDorInteractor definitions.
 */
internal object SingleIxdaDorDefinition : (Scope, ParametersHolder) -> HttpSessionKeeperUseCase {
    /**
     * Definition parameters are ignored, and a missing IxdaDorRepository makes scope.get throw
     * before the use case is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HttpSessionKeeperUseCase =
        HttpSessionKeeperUseCase(scope.get<IxdaDorRepository>())
}
