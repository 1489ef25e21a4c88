/*
 * Supplies the screen background repository as a ScreenBackgroundRepoImpl.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.ScreenBackgroundRepoImpl
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo

/**
 * The scope is unused because the implementation takes no constructor arguments.
 */
internal val ScreenBackgroundRepoFactory = { _: Scope, _: ParametersHolder ->
    ScreenBackgroundRepoImpl() as ScreenBackgroundRepo
}
