/*
 * Serves as a Koin definition function; the tracker built is tracking.AnalyticsTracker, a
 * different type from the one RepoHolderFactory looks up.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import tracking.AnalyticsTracker

/**
 * Creates a new AnalyticsTracker per call over the PlaybackRepo taken from the scope.
 */
object AnalyticsTrackerFactory2 : Lambda<AnalyticsTracker>(2), Function2<Scope, ParametersHolder, AnalyticsTracker>  {
    /**
     * Parameters are ignored; without a PlaybackRepo definition the lookup throws instead of
     * yielding null.
     */
    override fun invoke(scope: Scope, `it`: ParametersHolder): AnalyticsTracker {
        // The cast throws if the lookup yields another type.
        return AnalyticsTracker(scope.get<PlaybackRepo>(PlaybackRepo::class, null, null))
    }
}
