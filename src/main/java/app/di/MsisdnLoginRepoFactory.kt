/*
 * Supplies the login repository as an MsisdnLoginRepoImpl.
 */
package app.di

import menu.LoginRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.MsisdnLoginRepoImpl

/**
 * Its single dependency comes from the scope, and the result is typed as LoginRepository.
 */
internal val MsisdnLoginRepoFactory = { scope: Scope, _: ParametersHolder ->
    MsisdnLoginRepoImpl(scope.get()) as LoginRepository
}
