/*
 * Supplies an AnalyticsRepoHolder wrapping the scope's AnalyticsRepository2, the same repository
 * type that PlayerAnalytics is built over.
 */
package app.di

import analytics.AnalyticsRepoHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

@Suppress("unused")
private object AnalyticsTrackerDefinition : (Scope, ParametersHolder) -> AnalyticsRepoHolder {
    /**
     * Parameters passed at resolution time go unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsRepoHolder =
        AnalyticsRepoHolder(scope.get<AnalyticsRepository2>())
}
