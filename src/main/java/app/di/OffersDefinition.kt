package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorInteractor

/**
 * IxdaDorInteractor wraps IxdaDorRepository from the scope; params passed to this definition
 * are ignored.
 */
@Suppress("unused")
private object OffersDefinition : (Scope, DefinitionParameters) -> IxdaDorInteractor {
    override fun invoke(scope: Scope, params: DefinitionParameters): IxdaDorInteractor =
        IxdaDorInteractor(scope.get<IxdaDorRepository>())
}
