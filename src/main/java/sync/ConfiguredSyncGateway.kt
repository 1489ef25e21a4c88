package sync

/**
 * A sync gateway built from a ServiceConfig; repositoryModule binds ConfiguredSyncGatewayImpl.
 */
interface ConfiguredSyncGateway
