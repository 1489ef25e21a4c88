/*
 * Wires the AppInitInteractor from one Koin scope: a logger, the content and paid-product
 * repositories, a media source, network tracking, sign-in status, subscriber updates, menu updates
 * and server time sync. Each resolution creates a new interactor.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.MediaSource
import menu.PaidProductRepository
import menu.IxdaDorRepository
import app.network.TrackNetworkStateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.AppInitInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.ServerTimeSync
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase

object IxdadorMainInteractorFactory : Lambda<AppInitInteractor>(2), Function2<Scope, ParametersHolder, AppInitInteractor>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): AppInitInteractor {
        // The nine lookups run left to right in constructor order. An unregistered type throws
        // from scope.get, so no partly built interactor is returned.
        return AppInitInteractor(scope.get<Logger>(Logger::class, null, null), scope.get<IxdaDorRepository>(IxdaDorRepository::class, null, null), scope.get<MediaSource>(MediaSource::class, null, null), scope.get<PaidProductRepository>(PaidProductRepository::class, null, null), scope.get<TrackNetworkStateUseCase>(TrackNetworkStateUseCase::class, null, null), scope.get<SignInStatusUseCase>(SignInStatusUseCase::class, null, null), scope.get<UpdateSubscriberDetailUseCase>(UpdateSubscriberDetailUseCase::class, null, null), scope.get<MainMenuUpdateUseCase>(MainMenuUpdateUseCase::class, null, null), scope.get<ServerTimeSync>(ServerTimeSync::class, null, null))
    }
}
