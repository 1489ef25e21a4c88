/*
 * Builds a TrackAllLiveWithProgrammeUseCase from four scope lookups: the ContentRepository, the
 * LiveStreamRepository, a LiveTrackingUseCase and the Logger. The parameters are ignored.
 */
package app.di

import app.network.LiveStreamRepository
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveTrackingUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.TrackAllLiveWithProgrammeUseCase

internal data object LiveInteractorFactory : (Scope, ParametersHolder) -> TrackAllLiveWithProgrammeUseCase {
    /**
     * The LiveTrackingUseCase comes from the same scope and is the type LivePlaybackFactory
     * builds. The LiveStreamRepository is passed in the trackOnlineStateUseCase slot.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TrackAllLiveWithProgrammeUseCase = TrackAllLiveWithProgrammeUseCase(
        repo = scope.get<ContentRepository>(),
        trackOnlineStateUseCase = scope.get<LiveStreamRepository>(),
        trackAllLiveUseCase = scope.get<LiveTrackingUseCase>(),
        devLogger = scope.get<Logger>()
    )
}
