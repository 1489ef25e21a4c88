package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sync.SyncGateway
import syncsource.SyncGatewayImpl

/**
 * Builds the same SyncGateway as repositoryModule, for ServiceModule; the scope and parameters are
 * not used.
 */
val DefaultDataServiceFactory: (Scope, ParametersHolder) -> SyncGateway = { _, _ ->
    SyncGatewayImpl()
}
