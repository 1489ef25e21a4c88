/*
 * Supplies Koin with a NamedAnalyticsUseCase built around the scope's AnalyticsRepository; each
 * invocation looks the repository up again and returns a new use case.
 */
package app.di

import analytics.NamedAnalyticsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

object AnalyticsCollectorFactory : Lambda<NamedAnalyticsUseCase>(2), Function2<Scope, ParametersHolder, NamedAnalyticsUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): NamedAnalyticsUseCase {
        // A null qualifier and null parameters ask Koin for the unnamed AnalyticsRepository
        // definition.
        return NamedAnalyticsUseCase(scope.get<AnalyticsRepository>(AnalyticsRepository::class, null, null))
    }
}
