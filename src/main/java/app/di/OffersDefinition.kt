package app.di

import menu.IxdaDorRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorInteractor

/**
 * IxdaDorInteractor wraps IxdaDorRepository from the scope; params passed to this definition
 * are ignored.
 */
@Suppress("unused")
private object OffersDefinition : (Scope, ParametersHolder) -> IxdaDorInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): IxdaDorInteractor =
        IxdaDorInteractor(scope.get<IxdaDorRepository>())
}
