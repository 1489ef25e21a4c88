/*
 * Mixes three async styles: RxJava Single and Observable for lists and live availability,
 * Completable for a refresh, and suspend calls for one product or menu item. Callers must
 * subscribe or call from a coroutine to match.
 */
package menu

import app.catalog.Playable
import app.catalog.Product
import app.catalog.Product.ProductType
import app.catalog2.Season
import app.menu.Item
import app.menu.Pagination
import app.model.episode.BaseProgramme
import app.model.episode.Episode
import app.model.episode.Programme2
import app.model.episode.Vod
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import time.Timestamp

interface ContentRepository {
    /**
     * mainCategoryId is nullable, so null is accepted here.
     */
    fun getLives(mainCategoryId: Int?, categoryList: List<Int>, size: Int, pageLimit: Int): Single<Pagination<BaseProgramme>>

    /**
     * An Observable, so it can report more than once; refreshIsLiveAvailable only signals
     * completion.
     */
    fun trackIsLiveAvailable(liveId: Int): Observable<Boolean>

    fun refreshIsLiveAvailable(): Completable

    suspend fun getProduct(id: Int, type: ProductType): Product

    suspend fun getItem(id: Int): Item

    /**
     * One since–till window applies to every live id in the list.
     */
    fun getProgrammesForOttLives(liveIds: List<Int>, sinceDateTime: Timestamp, tillDateTime: Timestamp): Single<List<Programme2>>

    /**
     * sort and order are plain Strings, with no allowed values enforced by the type.
     */
    fun getSectionVods(
        mainCategoryId: Int?,
        categoryIdList: List<Int>,
        size: Int,
        pageLimit: Int,
        sort: String,
        order: String,
    ): Single<Pagination<Playable>>

    fun getRecommendationsByIdAndType(id: Int, productType: ProductType, maxResults: Int): Single<List<Product>>

    fun getSerialSeasonsById(id: Int): Single<List<Season>>

    fun getSeasonEpisodesById(serialId: Int, seasonId: Int): Single<List<Episode>>

    /**
     * Ids are Long here while the other lookups take Int.
     */
    fun getVodsFilteredById(ids: List<Long>, firstResult: Int, maxResults: Int): Single<Pagination<Vod>>
}
