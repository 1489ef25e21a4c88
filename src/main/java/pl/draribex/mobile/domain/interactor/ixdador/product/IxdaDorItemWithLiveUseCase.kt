/*
 * Turns an id into a product paired with its live programme: the suspend fetch runs inside an Rx
 * Single, and only Programme2 results trigger a live lookup by episode number, while others pair
 * with null.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product

import app.catalog.Product
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import menu.LiveRepo

class IxdaDorItemWithLiveUseCase(
    private val getIxdaDorItemByIdUseCase: IxdaDorItemByIdUseCase,
    private val liveRepo: LiveRepo
) {
    operator fun invoke(id: Int): Single<Pair<Product, BaseProgramme?>> {
        // rxSingle starts the fetch only on subscription.
        return rxSingle { getIxdaDorItemByIdUseCase.fetchLiveItem(id) }
            .flatMap { item: Product ->
                if (item is Programme2) {
                    liveRepo.getLiveById(item.episodeNumber)
                        .map { live ->
                            item to live
                        }
                } else {
                    Single.just(item to null)
                }
            }
    }
}
