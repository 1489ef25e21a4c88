package app.di

import analytics.NamedAnalyticsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import params.InjectionParameters
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

/**
 * Stateless factory producing a new NamedAnalyticsUseCase on the scoped AnalyticsRepository.
 */
object AnalyticsCollectorFactory : Lambda<NamedAnalyticsUseCase>(2), Function2<Scope, InjectionParameters, NamedAnalyticsUseCase>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): NamedAnalyticsUseCase {
        // The cast fails fast when the lookup is not an AnalyticsRepository.
        return NamedAnalyticsUseCase(scope.c(AnalyticsRepository::class, null, null) as AnalyticsRepository)
    }
}
