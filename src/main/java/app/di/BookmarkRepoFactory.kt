package app.di

import java.net.CookieStore
import menu.BookmarkRepository
import menu.ProfileRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.BookmarkRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase

/**
 * Builds the same BookmarkRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val BookmarkRepoFactory: (Scope, ParametersHolder) -> BookmarkRepository = { scope, _ ->
    BookmarkRepoImpl(
        scope.get<IxdaDorDatabase>(),
        scope.get<IxdaDorRemoteService>(),
        scope.get<CookieStore>(),
        scope.get<ProfileRepo>(),
        scope.get<IxdaDorItemByIdUseCase>()
    )
}
