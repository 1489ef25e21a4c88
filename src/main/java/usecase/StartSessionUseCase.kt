/*
 * Delegates starting a session with a SessionConfig to TrackingInteractor.startPlayback and
 * returns its Completable.
 */
package usecase

import analytics.events.TrackingInteractor
import io.reactivex.Completable
import model.SessionConfig

/**
 * Starts a tracking session (Tracking.startSession): the tracking server is told of the playback.
 */
class StartSessionUseCase(private val interactor: TrackingInteractor) {
    fun start(config: SessionConfig): Completable = interactor.startPlayback(config)
}
