package app.di

import android.content.Context
import app.util2.PreferencesStore
import menu.SharedPreferencesRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the same SharedPreferencesRepo as repositoryModule, for ServiceModule, over the scope's
 * Context; the parameters are not used.
 */
val ContextBoundServiceFactory: (Scope, ParametersHolder) -> SharedPreferencesRepo = { scope, _ ->
    PreferencesStore(scope.get<Context>())
}
