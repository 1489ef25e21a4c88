package app.di

import params.a_2
import org.koin.core.scope.Scope
import subscriber.SubscriberTracker

/**
 * Three lookups by inferred type; any unresolved one aborts construction.
 */
internal object SubscriberTrackerFactory {
    fun create(scope: Scope, params: a_2): SubscriberTracker {
        return SubscriberTracker(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
