package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker

/**
 * TokenChecker depends only on IxdaDorRepository resolved from the scope, never on params.
 */
internal object IxdaDorDefinition : (Scope, DefinitionParameters) -> TokenChecker {
    override fun invoke(scope: Scope, params: DefinitionParameters): TokenChecker =
        TokenChecker(scope.get<IxdaDorRepository>())
}
