package modules

import app.di.ApiInfoInitFactory
import app.di.ApiInfoInteractorFactory
import app.di.IxdadorAccountFactory
import app.di.LanguageInitFactory
import app.di.LocalSettingsDefinition
import app.di.LocalSettingsReaderFactory
import app.di.MenuInteractorFactory
import app.di.UpdateSubscriberDetailFactory
import app.di.CatalogInteractorFactory
import app.di.EventTrackerFactory
import app.di.IxdaDorDefinition
import app.di.IxdadorMainInteractorFactory
import app.di.SingleIxdaDorDefinition
import app.di.CatalogRepositoryFactory
import app.di.FetchI18NByLanguageFactory
import app.di.ScopedSourceFactory
import app.di.SectionBackgroundLoaderFactory
import app.di.ServiceModule
import app.language.FetchI18NByLanguageUseCase
import org.koin.dsl.module

/**
 * The use cases that start the app: app init, api info, sign-in state and token, HTTP session,
 * subscriber, menu, server time, language, local settings and event tracking, with the repositories
 * and services of ServiceModule and the current-language, translation, trailer and splash-background
 * use cases.
 */
val domainModule = module(moduleDeclaration = ServiceModule.instance).apply {
    factory { ApiInfoInteractorFactory.create(this, it) }
    factory { ApiInfoInitFactory.create(this, it) }
    factory(definition = MenuInteractorFactory::create)
    factory { UpdateSubscriberDetailFactory.create(this, it) }
    factory(definition = IxdadorAccountFactory())
    factory { LanguageInitFactory.create(this, it) }
    factory(definition = LocalSettingsDefinition)
    factory { LocalSettingsReaderFactory.create(this, it) }
    factory(definition = IxdadorMainInteractorFactory)
    factory(definition = IxdaDorDefinition)
    factory(definition = SingleIxdaDorDefinition)
    factory { CatalogInteractorFactory.create(this, it) }
    factory { EventTrackerFactory.create(this, it) }
    factory(definition = CatalogRepositoryFactory)
    factory<FetchI18NByLanguageUseCase>(definition = FetchI18NByLanguageFactory)
    factory(definition = ScopedSourceFactory)
    factory(definition = SectionBackgroundLoaderFactory.instance)
}
