/*
 * Builds a ChangeLanguageUseCase from the scope's LanguageRepository and
 * GetSupportedLanguagesUseCase, ignoring the parameters; if either type has no definition in the
 * scope, scope.get throws before anything is constructed.
 */
package app.di

import app.language.ChangeLanguageUseCase
import app.language.GetSupportedLanguagesUseCase
import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal data object CatalogFactory : (Scope, ParametersHolder) -> ChangeLanguageUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ChangeLanguageUseCase = ChangeLanguageUseCase(
        repo = scope.get<LanguageRepository>(),
        getSupportedLanguagesUseCase = scope.get<GetSupportedLanguagesUseCase>()
    )
}
