/*
 * Constructs an AuthTokenProvider; its one argument comes from the scope, and if no definition
 * matches, get throws and create fails.
 */
package app.di

import app.auth.AuthTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthTokenProviderFactory {
    fun create(scope: Scope, params: ParametersHolder): AuthTokenProvider {
        return AuthTokenProvider(
            scope.get(),
        )
    }
}
