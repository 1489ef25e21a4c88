/*
 * Koin definition lambda. invoke resolves two repositories from one scope and passes each by name
 * to SaveProfileUseCase, so the use case sees whatever instances that scope holds for both.
 * Nothing is kept between calls.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.SaveProfileUseCase

/**
 * Builds SaveProfileUseCase from two repositories resolved in the same scope; the
 * ParametersHolder are ignored.
 */
internal object ProfileInteractorFactory3 :
    Lambda<SaveProfileUseCase>(2),
    Function2<Scope, ParametersHolder, SaveProfileUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): SaveProfileUseCase {
        // Resolution runs in argument order, IxdaDorRepository then ProfileRepo. Koin throws at
        // the first binding that is missing, and no use case is built.
        return SaveProfileUseCase(
            ixdaDorRepo = scope.get(
                IxdaDorRepository::class,
                null,
                null
            ),
            profileRepo = scope.get(
                ProfileRepo::class,
                null,
                null
            )
        )
    }
}
