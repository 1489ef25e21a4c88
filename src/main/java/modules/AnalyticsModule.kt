package modules

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The analytics trackers and reporters. They are defined in app.di.AnalyticsModules.analyticsModule,
 * whose classes are not in the build yet; this module includes it once it compiles.
 */
val analyticsModule: Module = module { }
