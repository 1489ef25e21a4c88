/*
 * Supplies a new PlaybackPositionEmitter, which has no dependencies.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackPositionEmitter

/**
 * Scope and parameters are ignored, so each call constructs a fresh emitter.
 */
internal val PlaybackControlsFactory = { _: Scope, _: ParametersHolder ->
    PlaybackPositionEmitter() as PlaybackPositionEmitter
}
