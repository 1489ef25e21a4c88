/*
 * Creates a MenuContentInteractor over the scope's CategoryRepo each time Koin resolves this
 * definition.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.CategoryRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.MenuContentInteractor

object IxdadorProfileFactory : Lambda<MenuContentInteractor>(2), Function2<Scope, ParametersHolder, MenuContentInteractor>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): MenuContentInteractor {
        // Only the scope is used, and the parameter holder is never read.
        return MenuContentInteractor(scope.get<CategoryRepo>(CategoryRepo::class, null, null))
    }
}
