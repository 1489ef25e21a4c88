/*
 * Builds ProfileIdSource from AnonymousUserRepo and GetCurrentProfileIdUseCase, both resolved from
 * the given scope in constructor order without qualifiers or parameters.
 */
package app.di

import app.profile.ProfileIdSource
import menu.AnonymousUserRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase

internal class ProfileIdSourceFactory : Function2<Scope, ParametersHolder, ProfileIdSource> {
    companion object {
        val instance = ProfileIdSourceFactory()
    }

    /**
     * AnonymousUserRepo is resolved before GetCurrentProfileIdUseCase; if either is unbound, the
     * call throws and nothing is constructed.
     */
    fun create(scope: Scope, params: ParametersHolder): ProfileIdSource {
        return ProfileIdSource(
            scope.get(AnonymousUserRepo::class, null, null),
            scope.get(GetCurrentProfileIdUseCase::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ProfileIdSource {
        return create(scope, params)
    }
}
