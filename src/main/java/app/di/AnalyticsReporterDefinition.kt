/*
 * Supplies a PlayerAnalytics built over the scope's AnalyticsRepository2, as a Koin definition
 * taking a scope and parameters.
 */
package app.di

import app.analytics.PlayerAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

@Suppress("unused")
private object AnalyticsReporterDefinition : (Scope, ParametersHolder) -> PlayerAnalytics {
    /**
     * The ParametersHolder is never read; only the scope is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerAnalytics =
        PlayerAnalytics(scope.get<AnalyticsRepository2>())
}
