/*
 * Constructs an AuthRepositoryHolder from one dependency that scope.get() looks up by the
 * constructor's declared parameter type.
 */
package app.di

import app.auth.AuthRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryHolderFactory {
    fun create(scope: Scope, params: ParametersHolder): AuthRepositoryHolder {
        return AuthRepositoryHolder(
            scope.get(),
        )
    }
}
