package app.di

import app.language.LanguageInitUseCase
import params.a_2
import org.koin.core.scope.Scope

/**
 * Five scope lookups run in argument order; any missing definition throws before construction.
 */
internal object LanguageInitFactory {
    fun create(scope: Scope, params: a_2): LanguageInitUseCase {
        return LanguageInitUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
