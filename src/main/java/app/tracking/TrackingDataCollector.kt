package app.tracking

import app.error.SyncSource
import menu.DeviceInfo
import sync.SyncGateway

/**
 * What tracking reads about the device and the user: the device info, the sync source and gateway,
 * and the user's context. SyncInteractorFactory builds it; nothing reads it yet.
 */
class TrackingDataCollector(
    private val deviceInfo: DeviceInfo,
    private val syncSource: SyncSource,
    private val syncGateway: SyncGateway,
    private val userContextHelper: UserContextHelper
)
