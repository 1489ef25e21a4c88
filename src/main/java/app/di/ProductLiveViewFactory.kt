/*
 * Wraps the scope's TrackAllLiveWithProgrammeUseCase in a new LiveWithProgrammeFacade on each
 * call. The facade gets no repository directly: it depends only on that use case, whose own
 * dependencies come from that use case's definition.
 */
package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveWithProgrammeFacade
import pl.draribex.mobile.domain.interactor.ixdador.product.live.TrackAllLiveWithProgrammeUseCase

object ProductLiveViewFactory : Lambda<LiveWithProgrammeFacade>(2), Function2<Scope, ParametersHolder, LiveWithProgrammeFacade>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): LiveWithProgrammeFacade {
        return LiveWithProgrammeFacade(scope.get<TrackAllLiveWithProgrammeUseCase>(TrackAllLiveWithProgrammeUseCase::class, null, null))
    }
}
