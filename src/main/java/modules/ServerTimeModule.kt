package modules

import org.koin.core.module.Module

/** The in-memory server time store. */
val serverTimeModule: Module = app.di.module
