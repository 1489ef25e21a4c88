package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

/**
 * TokenChecker depends only on IxdaDorRepository resolved from the scope, never on params.
 */
internal object IxdaDorDefinition : (Scope, ParametersHolder) -> TokenChecker {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenChecker =
        TokenChecker(scope.get<IxdaDorRepository>())
}
