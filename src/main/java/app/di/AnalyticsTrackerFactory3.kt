/*
 * Koin factory that creates a new ContentAnalytics per call, resolving its analytics repository
 * from the given scope.
 */
package app.di

import app.analytics.ContentAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsTrackerFactory3 : Function2<Scope, ParametersHolder, ContentAnalytics> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentAnalytics {
        return ContentAnalytics(
            analyticsRepo = p1.get(),
        )
    }
}
