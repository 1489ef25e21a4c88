package app.tracking

import pl.draribex.mobile.domain.interactor.ixdador.AnonymousUserInteractor
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase

/**
 * The user's context for tracking: the anonymous (device) user and the current profile. Only
 * TrackingDataCollector receives it; nothing reads it yet.
 */
class UserContextHelper(
    private val anonymousUserInteractor: AnonymousUserInteractor,
    private val observeCurrentProfileUseCase: ObserveCurrentProfileUseCase
)
