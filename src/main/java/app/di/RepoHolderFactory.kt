/*
 * Builds a RepoHolder from one scope lookup.
 */
package app.di

import analytics2.RepoHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

object RepoHolderFactory {
    /**
     * Looks up the AnalyticsTracker in the given scope and wraps it; parameters are never read.
     */
    fun create(scope: Scope, parameters: ParametersHolder): RepoHolder {
        // The domain AnalyticsTracker, not the tracking one AnalyticsTrackerFactory2 builds; the
        // lookup throws if none is defined.
        val tracker: AnalyticsTracker = scope.get(AnalyticsTracker::class, null, null)
        return RepoHolder(tracker)
    }
}
