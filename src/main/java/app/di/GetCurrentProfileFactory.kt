package app.di

import kotlin.jvm.internal.Lambda
import menu.ProfileRepo
import org.koin.core.scope.Scope
import params.InjectionParameters
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileUseCase

/**
 * Stateless factory of arity 2; every invocation constructs a fresh GetCurrentProfileUseCase over
 * the scoped ProfileRepo.
 */
object GetCurrentProfileFactory : Lambda<GetCurrentProfileUseCase>(2), Function2<Scope, InjectionParameters, GetCurrentProfileUseCase>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): GetCurrentProfileUseCase {
        // A wrongly typed lookup result fails here with ClassCastException.
        return GetCurrentProfileUseCase(scope.c(ProfileRepo::class, null, null) as ProfileRepo)
    }
}
