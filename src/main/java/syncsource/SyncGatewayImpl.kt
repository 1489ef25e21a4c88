package syncsource

import sync.SyncGateway

/**
 * The SyncGateway that repositoryModule binds.
 */
class SyncGatewayImpl : SyncGateway
