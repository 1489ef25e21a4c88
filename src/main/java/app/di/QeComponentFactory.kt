package app.di

import app.analytics3.AnalyticsSyncSource
import app.error.SyncSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The analytics' sync source for ServiceModule; the scope and parameters are not used.
 */
val QeComponentFactory: (Scope, ParametersHolder) -> SyncSource = { _, _ ->
    AnalyticsSyncSource()
}
