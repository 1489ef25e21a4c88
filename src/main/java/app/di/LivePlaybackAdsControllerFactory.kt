/*
 * Koin definition lambda for LivePlaybackAdsController. invoke resolves an ad-break repository, an
 * anonymous-user interactor and a logger from the same scope and passes them positionally to the
 * constructor. It keeps no state, so every call builds a separate controller.
 */
package app.di

import app.ads.LivePlaybackAdsController
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AdBreakRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.AnonymousUserInteractor

/**
 * Builds LivePlaybackAdsController from three scope-resolved dependencies; the ParametersHolder
 * are never read.
 */
internal object LivePlaybackAdsControllerFactory :
    Lambda<LivePlaybackAdsController>(2),
    Function2<Scope, ParametersHolder, LivePlaybackAdsController> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): LivePlaybackAdsController {
        // The arguments are positional, so the order of the three gets must follow the
        // constructor's parameter order. A missing binding makes Koin throw before the controller
        // is constructed.
        return LivePlaybackAdsController(
            scope.get(
                AdBreakRepository::class,
                null,
                null,
            ),
            scope.get(
                AnonymousUserInteractor::class,
                null,
                null,
            ),
            scope.get(
                Logger::class,
                null,
                null,
            ),
        )
    }
}
