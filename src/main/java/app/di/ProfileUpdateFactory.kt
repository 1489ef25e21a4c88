/*
 * Builds a GetRatingUseCase from the ProfileApi in the Koin scope. The use case takes the API
 * directly, with no repository between them.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ProfileApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase

object ProfileUpdateFactory : Lambda<GetRatingUseCase>(2), Function2<Scope, ParametersHolder, GetRatingUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): GetRatingUseCase {
        return GetRatingUseCase(scope.get<ProfileApi>(ProfileApi::class, null, null))
    }
}
