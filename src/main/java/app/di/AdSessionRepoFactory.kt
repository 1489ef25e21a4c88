package app.di

import menu.AccountSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.AdSessionRepoImpl

/**
 * Builds the same AccountSource as repositoryModule, for ServiceModule; the scope and parameters
 * are not used.
 */
val AdSessionRepoFactory: (Scope, ParametersHolder) -> AccountSource = { _, _ ->
    AdSessionRepoImpl()
}
