package modules

import org.koin.core.module.Module

/**
 * App-wide definitions: database, DAOs, session, activity registry, language callbacks, Mux.
 */
val appModule: Module = app.di.appModule
