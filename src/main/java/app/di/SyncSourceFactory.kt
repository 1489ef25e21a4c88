/*
 * Supplies the sync source as an AnalyticsSyncSource.
 */
package app.di

import app.analytics3.AnalyticsSyncSource
import app.error.SyncSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * No dependencies are needed, and scope and parameters are both ignored.
 */
internal val SyncSourceFactory = { _: Scope, _: ParametersHolder ->
    AnalyticsSyncSource() as SyncSource
}
