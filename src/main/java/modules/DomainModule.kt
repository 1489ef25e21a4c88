package modules

import app.di.ApiInfoInitFactory
import app.di.ApiInfoInteractorFactory
import app.di.CatalogInteractorFactory
import app.di.CatalogRepositoryFactory
import app.di.EventTrackerFactory
import app.di.FetchI18NByLanguageFactory
import app.di.IxdaDorDefinition
import app.di.IxdadorAccountFactory
import app.di.IxdadorMainInteractorFactory
import app.di.LanguageInitFactory
import app.di.LocalSettingsDefinition
import app.di.LocalSettingsReaderFactory
import app.di.MenuInteractorFactory
import app.di.ScopedSourceFactory
import app.di.SectionBackgroundLoaderFactory
import app.di.ServiceModule
import app.di.SingleIxdaDorDefinition
import app.di.UpdateSubscriberDetailFactory
import org.koin.dsl.module

/**
 * The repositories and services of ServiceModule, and the use cases that start the app: api info,
 * sign-in state, subscriber, menu, server time, network state, language and the splash
 * backgrounds.
 */
val domainModule = module(moduleDeclaration = ServiceModule.instance).apply {
    factory(definition = IxdadorMainInteractorFactory)
    factory { ApiInfoInteractorFactory.create(this, it) }
    factory { ApiInfoInitFactory.create(this, it) }
    factory(definition = IxdaDorDefinition)
    factory(definition = MenuInteractorFactory::create)
    factory(definition = SingleIxdaDorDefinition)
    factory { UpdateSubscriberDetailFactory.create(this, it) }
    factory { CatalogInteractorFactory.create(this, it) }
    factory(definition = IxdadorAccountFactory())
    factory { EventTrackerFactory.create(this, it) }
    factory { LanguageInitFactory.create(this, it) }
    factory(definition = CatalogRepositoryFactory)
    factory(definition = FetchI18NByLanguageFactory)
    factory(definition = LocalSettingsDefinition)
    factory { LocalSettingsReaderFactory.create(this, it) }
    factory(definition = ScopedSourceFactory)
    factory(definition = SectionBackgroundLoaderFactory.instance)
}
