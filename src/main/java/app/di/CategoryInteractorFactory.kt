/*
 * Produces a CategoryInteractor wired to the scope's unqualified CategoryRepo; the
 * ParametersHolder passed by the caller is accepted only to fit the Function2 shape and is
 * ignored.
 */
package app.di

import menu.CategoryRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.CategoryInteractor

internal class CategoryInteractorFactory : Function2<Scope, ParametersHolder, CategoryInteractor> {
    companion object {
        val instance = CategoryInteractorFactory()
    }

    fun create(scope: Scope, params: ParametersHolder): CategoryInteractor {
        return CategoryInteractor(
            scope.get(CategoryRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): CategoryInteractor {
        return create(scope, params)
    }
}
