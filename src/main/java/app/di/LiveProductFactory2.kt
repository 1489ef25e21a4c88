package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.LiveRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.product.live.TrackCurrentEpgUseCase

/**
 * Produces TrackCurrentEpgUseCase from the unqualified LiveRepo binding in the scope; the
 * FactoryParameters are ignored.
 */
internal object LiveProductFactory2 :
    Lambda<TrackCurrentEpgUseCase>(2),
    Function2<Scope, FactoryParameters, TrackCurrentEpgUseCase> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): TrackCurrentEpgUseCase {
        return TrackCurrentEpgUseCase(
            scope.get(
                LiveRepo::class,
                null,
                null,
            ),
        )
    }
}
