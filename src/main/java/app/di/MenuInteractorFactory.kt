package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase

object MenuInteractorFactory {
    /**
     * Resolves IxdaDorRepository from the scope for SignInStatusUseCase; parameters are never
     * read.
     */
    fun create(scope: Scope, parameters: ParametersHolder): SignInStatusUseCase {
        val repo: IxdaDorRepository = scope.get(IxdaDorRepository::class, null, null)
        return SignInStatusUseCase(repo)
    }
}
