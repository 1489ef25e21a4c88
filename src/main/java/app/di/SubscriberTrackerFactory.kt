/*
 * Builds a SubscriberTracker from three scope lookups, each resolving the type expected by the
 * constructor parameter it fills.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscriber.SubscriberTracker

internal object SubscriberTrackerFactory {
    fun create(scope: Scope, params: ParametersHolder): SubscriberTracker {
        return SubscriberTracker(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
