package modules

import app.di.CatalogRepositoryFactory
import app.di.FetchI18NByLanguageFactory
import app.di.ScopedSourceFactory
import app.di.SectionBackgroundLoaderFactory
import app.di.ServiceModule
import org.koin.dsl.module

/**
 * The part of domainModule whose classes are not in the build yet: the repositories and services
 * of ServiceModule and the use cases built on them. Once this file compiles, these definitions go
 * back into domainModule (DomainModule.kt).
 */
val domainModulePending = module(moduleDeclaration = ServiceModule.instance).apply {
    factory(definition = CatalogRepositoryFactory)
    factory(definition = FetchI18NByLanguageFactory)
    factory(definition = ScopedSourceFactory)
    factory(definition = SectionBackgroundLoaderFactory.instance)
}
