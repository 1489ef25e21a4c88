/*
 * Supplies the language repository as a LanguageRepoImpl.
 */
package app.di

import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.LanguageRepoImpl

/**
 * Its single dependency is resolved from the scope, and the parameters are ignored.
 */
internal val LanguageRepoFactory = { scope: Scope, _: ParametersHolder ->
    LanguageRepoImpl(scope.get()) as LanguageRepository
}
