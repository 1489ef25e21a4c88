package app.di

import menu.AnonymousUserRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.AnonymousUserRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.service.EdgeFingerprintingService

/**
 * Builds the same AnonymousUserRepo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val AnonymousUserRepoFactory: (Scope, ParametersHolder) -> AnonymousUserRepo = { scope, _ ->
    AnonymousUserRepoImpl(scope.get<IxdaDorDatabase>(), scope.get<EdgeFingerprintingService>())
}
