package modules

import app.di.AnalyticsModules
import org.koin.core.module.Module

val analyticsModule: Module = AnalyticsModules.analyticsModule
