package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import menu.ProfileRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.profile.SaveProfileUseCase

/**
 * Builds SaveProfileUseCase from two repositories resolved in the same scope; the
 * FactoryParameters are ignored.
 */
internal object ProfileInteractorFactory3 :
    Lambda<SaveProfileUseCase>(2),
    Function2<Scope, FactoryParameters, SaveProfileUseCase> {
    override fun invoke(scope: Scope, props: FactoryParameters): SaveProfileUseCase {
        // Named arguments bind each repository to its own constructor parameter, so swapping the
        // argument order is harmless.
        return SaveProfileUseCase(
            ixdaDorRepository = scope.get(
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
