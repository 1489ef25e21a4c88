package app.di

import app.language.GetSupportedLanguagesUseCase
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds GetSupportedLanguagesUseCase on each invoke from the scope's unqualified
 * IxdaDorRepository binding; parameters are unused.
 */
internal class GetSupportedLanguagesUseCaseFactory : Function2<Scope, ParametersHolder, GetSupportedLanguagesUseCase> {
    companion object {
        val instance = GetSupportedLanguagesUseCaseFactory()
    }

    /**
     * A missing IxdaDorRepository binding fails here at resolution time, not at startup.
     */
    fun create(scope: Scope, params: ParametersHolder): GetSupportedLanguagesUseCase {
        return GetSupportedLanguagesUseCase(
            scope.get(IxdaDorRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): GetSupportedLanguagesUseCase {
        return create(scope, params)
    }
}
