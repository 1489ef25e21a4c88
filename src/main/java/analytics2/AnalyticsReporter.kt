/*
 * Keeps an analytics tracker, a logger, a SyncSource and a DeviceInfoAware as private constructor
 * dependencies, and declares no methods.
 */
package analytics2

import app.error.DeviceInfoAware
import app.error.SyncSource
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

class AnalyticsReporter(
    private val repo: AnalyticsTracker,
    private val logger: Logger,
    private val appInfo: SyncSource,
    private val deviceInfo: DeviceInfoAware,
) {
    companion object {
    }

}
