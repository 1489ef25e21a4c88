package app.di

import app.auth.AuthRepositoryHolder
import params.a_2
import org.koin.core.scope.Scope

/**
 * Params is unused; the single argument comes from the scope.
 */
internal object AuthRepositoryHolderFactory {
    fun create(scope: Scope, params: a_2): AuthRepositoryHolder {
        return AuthRepositoryHolder(
            scope.get(),
        )
    }
}
