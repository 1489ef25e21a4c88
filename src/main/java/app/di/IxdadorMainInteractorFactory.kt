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

/**
 * Builds AppInitInteractor from nine scoped dependencies, resolved left to right in constructor
 * order. Reordering the arguments breaks compilation unless two neighbouring parameters share a
 * type.
 */
object IxdadorMainInteractorFactory : Lambda<AppInitInteractor>(2), Function2<Scope, ParametersHolder, AppInitInteractor>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): AppInitInteractor {
        // Any failed cast aborts the whole construction, so no partially built interactor is
        // returned.
        return AppInitInteractor(scope.c(Logger::class, null, null) as Logger, scope.c(IxdaDorRepository::class, null, null) as IxdaDorRepository, scope.c(MediaSource::class, null, null) as MediaSource, scope.c(PaidProductRepository::class, null, null) as PaidProductRepository, scope.c(TrackNetworkStateUseCase::class, null, null) as TrackNetworkStateUseCase, scope.c(SignInStatusUseCase::class, null, null) as SignInStatusUseCase, scope.c(UpdateSubscriberDetailUseCase::class, null, null) as UpdateSubscriberDetailUseCase, scope.c(MainMenuUpdateUseCase::class, null, null) as MainMenuUpdateUseCase, scope.c(ServerTimeSync::class, null, null) as ServerTimeSync)
    }
}
