/*
 * Builds an AnalyticsReporter from four bindings looked up in a Koin scope, in constructor order,
 * and ignores the passed parameters.
 */
package app.di

import analytics2.AnalyticsReporter
import app.error.DeviceInfoAware
import app.error.SyncSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

object AnalyticsReporterFactory {
    fun create(scope: Scope, parameters: ParametersHolder): AnalyticsReporter {
        // Null qualifier and parameters pick each type's default binding, and the first missing
        // one fails before the reporter exists.
        val repo: AnalyticsTracker = scope.get(AnalyticsTracker::class, null, null)
        val logger: Logger = scope.get(Logger::class, null, null)
        val syncSource: SyncSource = scope.get(SyncSource::class, null, null)
        val deviceInfo: DeviceInfoAware = scope.get(DeviceInfoAware::class, null, null)
        return AnalyticsReporter(repo, logger, syncSource, deviceInfo)
    }
}
