/*
 * Assembles a PlaybackSourceRepository from twelve dependencies, each resolved from the Koin scope
 * by type, and ignores the parameters. Its PlaylistSegmentBuilder and PlayerConfigMapper inputs
 * are the types built by PlayerModelFactory and PlayerStateFactory. Its
 * ObserveCurrentProfileUseCase is the same type that ContentInteractorFactory consumes.
 */
package app.di

import app.auth.AuthTokenProvider
import app.auth.BasicAuthProvider
import app.player.usecase.GetProductPlayListUseCase
import java.net.CookieStore
import menu.DeviceInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import pl.draribex.mobile.domain.model.player.PlaybackSourceRepository
import pl.draribex.mobile.domain.model.player.PlayerConfigForItemUseCase
import pl.draribex.mobile.domain.model.player.PlayerConfigMapper
import pl.draribex.mobile.domain.model.player.PlaylistSegmentBuilder

internal data object PlayerSessionFactory : (Scope, ParametersHolder) -> PlaybackSourceRepository {
    /**
     * Lookups run in the order the named arguments are written; if any type lacks a definition,
     * scope.get throws and no repository is built. Several inputs land under differently named
     * parameters, such as the PlaylistSegmentBuilder as thumbnailMapper and the PlayerConfigMapper
     * as getLiveStripeConfigUseCase.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlaybackSourceRepository = PlaybackSourceRepository(
        getIxdaDorItemByIdAndTypeUseCase = scope.get<ProductFetchInteractor>(),
        getBookmarkPlayTimeByIdUseCase = scope.get<BookmarkFlowProvider>(),
        getPlayerConfigForItemUseCase = scope.get<PlayerConfigForItemUseCase>(),
        getProductPlayListUseCase = scope.get<GetProductPlayListUseCase>(),
        getBasicAuthSyncUseCase = scope.get<BasicAuthProvider>(),
        getAuthTokenSyncUseCase = scope.get<AuthTokenProvider>(),
        thumbnailMapper = scope.get<PlaylistSegmentBuilder>(),
        getLiveStripeConfigUseCase = scope.get<PlayerConfigMapper>(),
        cookieStore = scope.get<CookieStore>(),
        trackCurrentProfileUseCase = scope.get<ObserveCurrentProfileUseCase>(),
        deviceInfoRepo = scope.get<DeviceInfo>(),
        devLogger = scope.get<Logger>()
    )
}
