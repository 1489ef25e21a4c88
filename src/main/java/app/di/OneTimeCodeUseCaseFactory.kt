package app.di

import app.profile.OneTimeCodeUseCase
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Koin definition factory: each invoke builds a new OneTimeCodeUseCase from the
 * IxdaDorRepository in the given scope; parameters are ignored.
 */
internal class OneTimeCodeUseCaseFactory : Function2<Scope, ParametersHolder, OneTimeCodeUseCase> {
    companion object {
        val instance = OneTimeCodeUseCaseFactory()
    }

    /**
     * Throws if the scope cannot resolve IxdaDorRepository; no qualifier is used.
     */
    fun create(scope: Scope, params: ParametersHolder): OneTimeCodeUseCase {
        return OneTimeCodeUseCase(
            scope.get(IxdaDorRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): OneTimeCodeUseCase {
        return create(scope, params)
    }
}
