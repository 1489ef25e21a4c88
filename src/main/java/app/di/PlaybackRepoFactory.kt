/*
 * Supplies the playback repository as a PlaybackRepoImpl.
 */
package app.di

import menu.PlaybackRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.PlaybackRepoImpl

/**
 * Its one dependency is resolved from the scope by its parameter type.
 */
internal val PlaybackRepoFactory = { scope: Scope, _: ParametersHolder ->
    PlaybackRepoImpl(scope.get()) as PlaybackRepo
}
