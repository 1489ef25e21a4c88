/*
 * A Koin module that includes another and adds one unqualified alias.
 */
package modules

import app.di.AnalyticsModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

/**
 * The analytics trackers and reporters, defined in app.di.AnalyticsModules.analyticsModule. The
 * view models and use cases that ask for the analytics repository without a qualifier get the
 * same Google Analytics repository.
 */
val analyticsModule: Module = module {
    includes(AnalyticsModules.analyticsModule)
    // Looks up the GoogleAnalytics-qualified binding, so that binding must exist in the graph or
    // resolution fails when this single is first requested.
    single<AnalyticsRepository> { get(named("GoogleAnalytics")) }
}
