package app.di

import analytics.AnalyticsRepoHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

/**
 * Koin factory lambda for AnalyticsRepoHolder; the holder wraps whatever AnalyticsRepository2 the
 * scope resolves, and params are ignored.
 */
@Suppress("unused")
private object AnalyticsTrackerDefinition : (Scope, DefinitionParameters) -> AnalyticsRepoHolder {
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsRepoHolder =
        AnalyticsRepoHolder(scope.get<AnalyticsRepository2>())
}
