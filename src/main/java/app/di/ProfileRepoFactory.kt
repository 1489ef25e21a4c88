/*
 * Assembles ProfileRepoImpl from three dependencies resolved in the Koin scope, and ignores the
 * parameters.
 */
package app.di

import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.ProfileRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

val ProfileRepoFactory: (Scope, ParametersHolder) -> ProfileRepo = { scope, _ ->
    ProfileRepoImpl(scope.get<CurrentProfileDao>(), scope.get<IxdaDorDatabase>(), scope.get<IxdaDorRemoteService>())
}
