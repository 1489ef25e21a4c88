/*
 * Builds a LiveAvailabilityUseCase from a TrackLiveIdUseCase and a ContentRepository taken from
 * the same Koin scope. A new instance is made on every call.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.LiveAvailabilityUseCase
import pl.draribex.mobile.domain.interactor.ixdador.live.TrackLiveIdUseCase

object LiveAvailabilityFactory : Lambda<LiveAvailabilityUseCase>(2), Function2<Scope, ParametersHolder, LiveAvailabilityUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): LiveAvailabilityUseCase {
        // Resolving TrackLiveIdUseCase runs its own definition, which may build further
        // dependencies, before ContentRepository is looked up.
        return LiveAvailabilityUseCase(scope.get<TrackLiveIdUseCase>(TrackLiveIdUseCase::class, null, null), scope.get<ContentRepository>(ContentRepository::class, null, null))
    }
}
