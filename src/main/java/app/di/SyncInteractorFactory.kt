/*
 * Builds a TrackingDataCollector from the scope's DeviceInfo, SyncSource, SyncGateway and
 * UserContextHelper, ignoring the parameters. The UserContextHelper is the type
 * ContentInteractorFactory builds from two further lookups.
 */
package app.di

import app.error.SyncSource
import menu.DeviceInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import sync.SyncGateway
import app.tracking.UserContextHelper
import app.tracking.TrackingDataCollector

private data object SyncInteractorFactory : (Scope, ParametersHolder) -> TrackingDataCollector {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TrackingDataCollector = TrackingDataCollector(
        deviceInfo = scope.get<DeviceInfo>(),
        syncSource = scope.get<SyncSource>(),
        syncGateway = scope.get<SyncGateway>(),
        userContextHelper = scope.get<UserContextHelper>()
    )
}
