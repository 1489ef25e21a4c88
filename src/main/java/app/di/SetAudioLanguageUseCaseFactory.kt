/*
 * Creates SetAudioLanguageUseCase over the scope's unqualified LanguageRepository; invoke
 * delegates to create, so the shared companion instance can stand in for a definition lambda.
 */
package app.di

import app.language.SetAudioLanguageUseCase
import menu.LanguageRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SetAudioLanguageUseCaseFactory : Function2<Scope, ParametersHolder, SetAudioLanguageUseCase> {
    companion object {
        val instance = SetAudioLanguageUseCaseFactory()
    }

    /**
     * Throws if LanguageRepository is unbound; params is unused.
     */
    fun create(scope: Scope, params: ParametersHolder): SetAudioLanguageUseCase {
        return SetAudioLanguageUseCase(
            scope.get(LanguageRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): SetAudioLanguageUseCase {
        return create(scope, params)
    }
}
