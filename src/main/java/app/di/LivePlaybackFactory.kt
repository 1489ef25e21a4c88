/*
 * Builds a LiveTrackingUseCase from the scope's ContentRepository, KidModeChecker,
 * LiveStreamRepository and Logger, ignoring the parameters.
 */
package app.di

import app.network.LiveStreamRepository
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveTrackingUseCase
import profile.KidModeChecker

internal data object LivePlaybackFactory : (Scope, ParametersHolder) -> LiveTrackingUseCase {
    /**
     * Named arguments are evaluated in the order written, so the lookups run top to bottom. A
     * lookup that throws stops the later ones, and no use case is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LiveTrackingUseCase = LiveTrackingUseCase(
        ixdaDorItemRepo = scope.get<ContentRepository>(),
        checkIsKidsModeUseCase = scope.get<KidModeChecker>(),
        trackOnlineStateUseCase = scope.get<LiveStreamRepository>(),
        devLogger = scope.get<Logger>()
    )
}
