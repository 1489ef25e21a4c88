/*
 * Koin definition lambda. invoke fetches one repository from the resolving scope and passes it to
 * the TrackCurrentEpgUseCase constructor. It holds no state, so each call yields a separate use
 * case.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.TrackCurrentEpgUseCase

/**
 * Produces TrackCurrentEpgUseCase from the unqualified LiveRepo binding in the scope; the
 * ParametersHolder are ignored.
 */
internal object LiveProductFactory2 :
    Lambda<TrackCurrentEpgUseCase>(2),
    Function2<Scope, ParametersHolder, TrackCurrentEpgUseCase> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): TrackCurrentEpgUseCase {
        // Koin throws if LiveRepo has no unqualified binding, and in that case no use case is
        // created.
        return TrackCurrentEpgUseCase(
            scope.get(
                LiveRepo::class,
                null,
                null,
            ),
        )
    }
}
