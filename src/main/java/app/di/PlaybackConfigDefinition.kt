package app.di

import app.player.usecase.PlaybackConfigUseCase
import menu.PlaybackRepo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * PlaybackConfigUseCase reads its configuration through PlaybackRepo resolved from the scope.
 */
@Suppress("unused")
private object PlaybackConfigDefinition : (Scope, DefinitionParameters) -> PlaybackConfigUseCase {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlaybackConfigUseCase =
        PlaybackConfigUseCase(scope.get<PlaybackRepo>())
}
