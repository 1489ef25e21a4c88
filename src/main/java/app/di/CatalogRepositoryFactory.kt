/*
 * Builds a GetCurrentLanguageUseCase whose only input is the LanguageRepository resolved from the
 * scope; the parameters holder is not read.
 */
package app.di

import app.language.GetCurrentLanguageUseCase
import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal data object CatalogRepositoryFactory : (Scope, ParametersHolder) -> GetCurrentLanguageUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetCurrentLanguageUseCase = GetCurrentLanguageUseCase(
        repo = scope.get<LanguageRepository>()
    )
}
