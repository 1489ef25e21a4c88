package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.LiveRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.product.live.SaveLivesForEpgUseCase

/**
 * Produces SaveLivesForEpgUseCase from the unqualified LiveRepo binding in the scope; the
 * FactoryParameters are unused.
 */
internal object LiveQueryFactory :
    Lambda<SaveLivesForEpgUseCase>(2),
    Function2<Scope, FactoryParameters, SaveLivesForEpgUseCase> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): SaveLivesForEpgUseCase {
        return SaveLivesForEpgUseCase(
            scope.get(
                LiveRepo::class,
                null,
                null,
            ),
        )
    }
}
