/*
 * Supplies the translation repository as a LanguageResolver, which needs no dependencies.
 */
package app.di

import language.LanguageResolver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.resolve.TranslateRepository

/**
 * Scope and parameters are both ignored, so each call just constructs a new instance.
 */
internal val AnalyticsStubFactory = { _: Scope, _: ParametersHolder ->
    LanguageResolver() as TranslateRepository
}
