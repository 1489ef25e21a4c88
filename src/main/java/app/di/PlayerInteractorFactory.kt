/*
 * Builds a SubMenuInteractor from the scope's CategoryRepo binding, resolved by type with no
 * qualifier or parameters; the ParametersHolder argument is never read.
 */
package app.di

import menu.CategoryRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.SubMenuInteractor

object PlayerInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): SubMenuInteractor {
        val repo: CategoryRepo = scope.get(CategoryRepo::class, null, null)
        return SubMenuInteractor(repo)
    }
}
