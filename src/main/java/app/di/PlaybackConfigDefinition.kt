/*
 * Supplies a PlaybackConfigUseCase built on the scope's PlaybackRepo; the ParametersHolder
 * argument is not read.
 */
package app.di

import app.player.usecase.PlaybackConfigUseCase
import menu.PlaybackRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
private object PlaybackConfigDefinition : (Scope, ParametersHolder) -> PlaybackConfigUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackConfigUseCase =
        PlaybackConfigUseCase(scope.get<PlaybackRepo>())
}
