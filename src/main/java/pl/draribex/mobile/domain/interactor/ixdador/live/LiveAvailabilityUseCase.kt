package pl.draribex.mobile.domain.interactor.ixdador.live

import menu.ContentRepository
import io.reactivex.Observable

class LiveAvailabilityUseCase(
    private val trackLiveIdUseCase: TrackLiveIdUseCase,
    private val ixdaDorItemRepo: ContentRepository) {

    /**
     * Emits false while the menu has no OTT live item, otherwise the repository's live flag.
     */
    fun isLiveAvailable(): Observable<Boolean> {
        return trackLiveIdUseCase.trackLiveId().flatMap {
            // -1 is the sentinel from TrackLiveIdUseCase, so the repository is never queried with
            // it.
            if (it == -1) Observable.just(false)
            // The repository's flag answers once a refresh asks the service (for the id just kept), so one is started.
            else ixdaDorItemRepo.trackIsLiveAvailable(it).mergeWith(ixdaDorItemRepo.refreshIsLiveAvailable())
        }
    }
}
