package app.di

import app.auth.BasicAuthProvider
import params.a_2
import org.koin.core.scope.Scope

/**
 * Params is unused; the single argument comes from the scope.
 */
internal object BasicAuthProviderFactory {
    fun create(scope: Scope, params: a_2): BasicAuthProvider {
        return BasicAuthProvider(
            scope.get(),
        )
    }
}
