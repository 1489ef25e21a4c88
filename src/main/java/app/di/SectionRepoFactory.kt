package app.di

import menu.ProductRepository
import menu.ProfileRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.SectionRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.style.AppStylePreferences
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor

/**
 * Builds the same ProductRepository as repositoryModule, for ServiceModule; parameters are ignored.
 */
val SectionRepoFactory: (Scope, ParametersHolder) -> ProductRepository = { scope, _ ->
    SectionRepoImpl(
        scope.get<ProfileRepo>(),
        scope.get<AppStylePreferences>(),
        scope.get<IxdaDorRemoteService>(),
        scope.get<ApiInfoInteractor>()
    )
}
