/*
 * Supplies an ObserveCurrentProfileUseCase built on the scope's ProfileRepo. A new use case is
 * made each time Koin resolves the definition, and the parameters are not read.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase

object ProfileManagerFactory : Lambda<ObserveCurrentProfileUseCase>(2), Function2<Scope, ParametersHolder, ObserveCurrentProfileUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): ObserveCurrentProfileUseCase {
        return ObserveCurrentProfileUseCase(scope.get<ProfileRepo>(ProfileRepo::class, null, null))
    }
}
