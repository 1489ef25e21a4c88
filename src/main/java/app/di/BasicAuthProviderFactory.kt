/*
 * Creates a BasicAuthProvider, resolving its sole constructor argument from the Koin scope through
 * type inference.
 */
package app.di

import app.auth.BasicAuthProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasicAuthProviderFactory {
    fun create(scope: Scope, params: ParametersHolder): BasicAuthProvider {
        return BasicAuthProvider(
            scope.get(),
        )
    }
}
