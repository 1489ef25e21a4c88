package app.di

import app.profile.LocalSettingsReader
import params.a_2
import org.koin.core.scope.Scope

/**
 * The single dependency is resolved from the scope; params is ignored.
 */
internal object LocalSettingsReaderFactory {
    fun create(scope: Scope, params: a_2): LocalSettingsReader {
        return LocalSettingsReader(
            scope.get(),
        )
    }
}
