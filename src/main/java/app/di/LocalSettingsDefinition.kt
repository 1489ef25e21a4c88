/*
 * Provides a LocalSettingsUseCase backed by the SharedPreferencesRepo found in the scope;
 * definition parameters are not read.
 */
package app.di

import app.profile.LocalSettingsUseCase
import menu.SharedPreferencesRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSettingsDefinition : (Scope, ParametersHolder) -> LocalSettingsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalSettingsUseCase =
        LocalSettingsUseCase(scope.get<SharedPreferencesRepo>())
}
