/*
 * Supplies the category repository, built from one dependency taken from the scope.
 */
package app.di

import menu.CategoryRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.CategoryRepoImpl

/**
 * scope.get() infers the wanted type from the constructor parameter and fails if nothing is bound.
 */
internal val CategoryRepoFactory = { scope: Scope, _: ParametersHolder ->
    CategoryRepoImpl(scope.get()) as CategoryRepo
}
