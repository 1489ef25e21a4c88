package app.di

import app.profile.LocalSettingsUseCase
import menu.SharedPreferencesRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LocalSettingsUseCase stores through SharedPreferencesRepo resolved from the scope, ignoring
 * params.
 */
internal object LocalSettingsDefinition : (Scope, DefinitionParameters) -> LocalSettingsUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocalSettingsUseCase =
        LocalSettingsUseCase(scope.get<SharedPreferencesRepo>())
}
