/*
 * Yields a TrackLiveIdUseCase that reads from the scope's MainMenuRepo. A new use case is made for
 * every resolution, and the parameter holder is ignored.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.MainMenuRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.TrackLiveIdUseCase

object LiveRepositoryFactory : Lambda<TrackLiveIdUseCase>(2), Function2<Scope, ParametersHolder, TrackLiveIdUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): TrackLiveIdUseCase {
        return TrackLiveIdUseCase(scope.get<MainMenuRepo>(MainMenuRepo::class, null, null))
    }
}
