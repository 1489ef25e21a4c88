package modules

import org.koin.core.module.Module

/** The repository implementations and the services they sit on. */
val repositoryModule: Module = app.di.repositoryModule
