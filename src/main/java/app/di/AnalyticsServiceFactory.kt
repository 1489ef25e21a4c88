/*
 * Produces a PairAnalyticsUseCase for Koin. Each call resolves the AnalyticsRepository from the
 * given scope and wraps it in a new instance.
 */
package app.di

import analytics.PairAnalyticsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

object AnalyticsServiceFactory : Lambda<PairAnalyticsUseCase>(2), Function2<Scope, ParametersHolder,
        PairAnalyticsUseCase> {
    override fun invoke(scope: Scope, `it`: ParametersHolder): PairAnalyticsUseCase {
        // The ParametersHolder is never read, so parameters passed at injection have no effect
        // here.
        return PairAnalyticsUseCase(
            scope.get<AnalyticsRepository>(AnalyticsRepository::class, null, null)
        )
    }
}
