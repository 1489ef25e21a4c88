/*
 * Builds a LanguageInitUseCase from five scope lookups, each typed by the matching constructor
 * parameter, so reordering those parameters needs no change here.
 */
package app.di

import app.language.LanguageInitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageInitFactory {
    fun create(scope: Scope, params: ParametersHolder): LanguageInitUseCase {
        return LanguageInitUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
