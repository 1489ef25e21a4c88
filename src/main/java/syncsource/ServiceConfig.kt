package syncsource

/**
 * The configuration ConfiguredSyncGatewayImpl is built from.
 */
class ServiceConfig
