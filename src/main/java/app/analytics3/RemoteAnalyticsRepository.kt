/*
 * Analytics tracker implementation that holds a private mutable list of events.
 */
package app.analytics3

import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

class RemoteAnalyticsRepository(
    remoteService: RemoteService
) : AnalyticsTracker {

    private val events = mutableListOf<Event>()

    companion object

}
