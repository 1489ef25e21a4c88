package modules

import app.di.CatalogInteractorFactory
import app.di.CatalogRepositoryFactory
import app.di.EventTrackerFactory
import app.di.FetchI18NByLanguageFactory
import app.di.IxdaDorDefinition
import app.di.IxdadorMainInteractorFactory
import app.di.ScopedSourceFactory
import app.di.SectionBackgroundLoaderFactory
import app.di.ServiceModule
import app.di.SingleIxdaDorDefinition
import org.koin.dsl.module

/**
 * The part of domainModule whose classes are not in the build yet: the repositories and services
 * of ServiceModule and the use cases built on them. Once this file compiles, these definitions go
 * back into domainModule (DomainModule.kt).
 */
val domainModulePending = module(moduleDeclaration = ServiceModule.instance).apply {
    factory(definition = IxdadorMainInteractorFactory)
    factory(definition = IxdaDorDefinition)
    factory(definition = SingleIxdaDorDefinition)
    factory { CatalogInteractorFactory.create(this, it) }
    factory { EventTrackerFactory.create(this, it) }
    factory(definition = CatalogRepositoryFactory)
    factory(definition = FetchI18NByLanguageFactory)
    factory(definition = ScopedSourceFactory)
    factory(definition = SectionBackgroundLoaderFactory.instance)
}
