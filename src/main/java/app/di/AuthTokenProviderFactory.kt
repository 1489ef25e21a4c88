package app.di

import app.auth.AuthTokenProvider
import params.a_2
import org.koin.core.scope.Scope

/**
 * Params is unused; the dependency comes from the scope.
 */
internal object AuthTokenProviderFactory {
    fun create(scope: Scope, params: a_2): AuthTokenProvider {
        return AuthTokenProvider(
            scope.get(),
        )
    }
}
