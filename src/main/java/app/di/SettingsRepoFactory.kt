/*
 * Provides SettingsRepo as a fresh SettingsRepoImpl with no dependencies, and ignores both the
 * scope and the parameters.
 */
package app.di

import menu.SettingsRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.settings.SettingsRepoImpl

val SettingsRepoFactory: (Scope, ParametersHolder) -> SettingsRepo = { _, _ ->
    SettingsRepoImpl()
}
