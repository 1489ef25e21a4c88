/*
 * Constructs a LocalSettingsReader, obtaining its one constructor argument from the scope through
 * type inference.
 */
package app.di

import app.profile.LocalSettingsReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSettingsReaderFactory {
    fun create(scope: Scope, params: ParametersHolder): LocalSettingsReader {
        return LocalSettingsReader(
            scope.get(),
        )
    }
}
