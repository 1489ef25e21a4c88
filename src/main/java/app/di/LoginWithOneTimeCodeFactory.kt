package app.di

import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.profile.LoginWithOneTimeCodeUseCase

/**
 * Single stateless instance with arity 2 (scope, parameters); each call builds a new use case
 * around the IxdaDorRepository from the scope.
 */
object LoginWithOneTimeCodeFactory : Lambda<LoginWithOneTimeCodeUseCase>(2), Function2<Scope, ParametersHolder, LoginWithOneTimeCodeUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): LoginWithOneTimeCodeUseCase {
        // The cast throws ClassCastException if the lookup yields another type.
        return LoginWithOneTimeCodeUseCase(scope.get<IxdaDorRepository>(IxdaDorRepository::class, null, null))
    }
}
