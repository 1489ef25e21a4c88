/*
 * Holds a PlaybackRepo as a private constructor dependency.
 */
package app.player.usecase

import menu.PlaybackRepo

class PlaybackConfigUseCase(
    private val repo: PlaybackRepo,
)
