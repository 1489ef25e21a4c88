package modules

import app.di.ApiInfoInitFactory
import app.di.ApiInfoInteractorFactory
import app.di.IxdadorAccountFactory
import app.di.LanguageInitFactory
import app.di.LocalSettingsDefinition
import app.di.LocalSettingsReaderFactory
import app.di.MenuInteractorFactory
import app.di.UpdateSubscriberDetailFactory
import org.koin.dsl.module

/**
 * The use cases that start the app: api info, sign-in state, subscriber, server time, language and
 * local settings. The repositories and services of ServiceModule and the other use cases (menu,
 * network state, splash backgrounds, ...) are in domainModulePending until their classes build.
 */
val domainModule = module {
    factory { ApiInfoInteractorFactory.create(this, it) }
    factory { ApiInfoInitFactory.create(this, it) }
    factory(definition = MenuInteractorFactory::create)
    factory { UpdateSubscriberDetailFactory.create(this, it) }
    factory(definition = IxdadorAccountFactory())
    factory { LanguageInitFactory.create(this, it) }
    factory(definition = LocalSettingsDefinition)
    factory { LocalSettingsReaderFactory.create(this, it) }
}
