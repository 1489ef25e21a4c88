package pl.draribex.mobile.domain.interactor.ixdador.product

import app.catalog.Product
import app.model.episode.Programme2
import kotlinx.coroutines.rx2.await
import menu.ContentRepository
import menu.LiveRepo

class IxdaDorItemByIdUseCase(
    private val repo: ContentRepository,
    private val liveRepo: LiveRepo
) {

    suspend fun fetchLiveItem(itemId: Int): Product {
        val domain = repo.getItem(itemId)
        // The item's type comes from getItem, so the product costs two repository calls.
        val item = repo.getProduct(itemId, domain.type)
        // Programmes are completed with data from their live entry
        if (item is Programme2) {
            // Suspends until the live lookup completes; an error there fails the whole fetch.
            val liveList = liveRepo.getLiveById(item.episodeNumber).await()
            val liveProgramme = liveList
            // Tags and preview URL are taken from the live entry, and every other field keeps the
            // programme's value.
            return item.copy(
                tags = liveProgramme.tags,
                previewDataUrl = liveProgramme.previewUrl
            )
        }
        return item
    }
}
