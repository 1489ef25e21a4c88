package app.di

import app.analytics3.RemoteService
import app.analytics3.RemoteAnalyticsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

/**
 * The config is fetched explicitly by type first. A missing RemoteService binding fails here,
 * before the repository is built.
 */
internal val AnalyticsTrackerFactory = { scope: Scope, _: ParametersHolder ->
    val config = scope.get<RemoteService>()
    RemoteAnalyticsRepository(config) as AnalyticsTracker
}
