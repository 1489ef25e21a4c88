/*
 * Koin definition lambda that produces GetCurrentProfileIdUseCase from the unqualified ProfileRepo
 * binding, passed by name. The ParametersHolder is not read, and invoke keeps no state.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase

internal object ProfileHolderFactory :
    Lambda<GetCurrentProfileIdUseCase>(2),
    Function2<Scope, ParametersHolder, GetCurrentProfileIdUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): GetCurrentProfileIdUseCase {
        // Koin throws if ProfileRepo is unbound, and each call builds a new use case.
        return GetCurrentProfileIdUseCase(
            profileRepo = scope.get(
                ProfileRepo::class,
                null,
                null
            )
        )
    }
}
