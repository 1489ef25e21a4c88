package app.di

import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import params.InjectionParameters
import tracking.AnalyticsTracker

/**
 * Creates a new AnalyticsTracker per call over the PlaybackRepo taken from the scope.
 */
object AnalyticsTrackerFactory : Lambda<AnalyticsTracker>(2), Function2<Scope, InjectionParameters, AnalyticsTracker>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): AnalyticsTracker {
        // The cast throws if the lookup yields another type.
        return AnalyticsTracker(scope.c(PlaybackRepo::class, null, null) as PlaybackRepo)
    }
}
