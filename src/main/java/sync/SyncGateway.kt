package sync

/**
 * The gateway the tracking data collector syncs through; repositoryModule binds SyncGatewayImpl.
 */
interface SyncGateway
