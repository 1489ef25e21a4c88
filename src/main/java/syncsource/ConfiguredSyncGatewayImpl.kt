package syncsource

import sync.ConfiguredSyncGateway

/**
 * The ConfiguredSyncGateway that repositoryModule binds, built from the given service config.
 */
class ConfiguredSyncGatewayImpl(private val serviceConfig: ServiceConfig) : ConfiguredSyncGateway
