package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ProfileRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase

/**
 * Produces GetCurrentProfileIdUseCase from ProfileRepo; RecommendationInteractorFactory resolves
 * this type as a dependency.
 */
internal object ProfileHolderFactory :
    Lambda<GetCurrentProfileIdUseCase>(2),
    Function2<Scope, FactoryParameters, GetCurrentProfileIdUseCase> {
    override fun invoke(scope: Scope, props: FactoryParameters): GetCurrentProfileIdUseCase {
        return GetCurrentProfileIdUseCase(
            profileRepo = scope.get(
                ProfileRepo::class,
                null,
                null
            )
        )
    }
}
