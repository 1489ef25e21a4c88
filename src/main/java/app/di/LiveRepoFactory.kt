/*
 * Supplies the live repository as a LiveRepoImpl.
 */
package app.di

import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.live.LiveRepoImpl

/**
 * One dependency is injected from the scope by its parameter type.
 */
internal val LiveRepoFactory = { scope: Scope, _: ParametersHolder ->
    LiveRepoImpl(scope.get()) as LiveRepo
}
