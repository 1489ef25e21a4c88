/*
 * Gives Koin a GetCurrentProfileUseCase backed by the scope's ProfileRepo. A new use case is made
 * per resolution, while the repository's lifetime follows its own definition.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileUseCase

object GetCurrentProfileFactory : Lambda<GetCurrentProfileUseCase>(2), Function2<Scope, ParametersHolder, GetCurrentProfileUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): GetCurrentProfileUseCase {
        return GetCurrentProfileUseCase(scope.get<ProfileRepo>(ProfileRepo::class, null, null))
    }
}
