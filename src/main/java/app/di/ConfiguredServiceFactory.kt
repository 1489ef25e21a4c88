package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sync.ConfiguredSyncGateway
import syncsource.ConfiguredSyncGatewayImpl
import syncsource.ServiceConfig

/**
 * Builds the same ConfiguredSyncGateway as repositoryModule, for ServiceModule, from the scope's
 * ServiceConfig; the parameters are not used.
 */
val ConfiguredServiceFactory: (Scope, ParametersHolder) -> ConfiguredSyncGateway = { scope, _ ->
    ConfiguredSyncGatewayImpl(scope.get<ServiceConfig>())
}
