/*
 * Holds a content repository, a live-stream repository, a LiveTrackingUseCase and a logger, and
 * declares no methods. Its companion holds a TAG with the class's simple name.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import menu.ContentRepository
import app.network.LiveStreamRepository
import pl.draribex.mobile.domain.Logger

class TrackAllLiveWithProgrammeUseCase(
    private val repo: ContentRepository,
    private val trackOnlineStateUseCase: LiveStreamRepository,
    private val trackAllLiveUseCase: LiveTrackingUseCase,
    private val devLogger: Logger
) {

    companion object {
        private val TAG = TrackAllLiveWithProgrammeUseCase::class.java.simpleName
    }
}
