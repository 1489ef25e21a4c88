/*
 * Builds a SimpleAnalyticsUseCase from the scope's AnalyticsRepository2 binding;
 * SubscriberInteractorFactory resolves this same type when building LogoutUseCase, and parameters
 * are never read.
 */
package app.di

import analytics.SimpleAnalyticsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

object ConfigFactory {
    fun create(scope: Scope, parameters: ParametersHolder): SimpleAnalyticsUseCase {
        val repo: AnalyticsRepository2 = scope.get(AnalyticsRepository2::class, null, null)
        return SimpleAnalyticsUseCase(repo)
    }
}
