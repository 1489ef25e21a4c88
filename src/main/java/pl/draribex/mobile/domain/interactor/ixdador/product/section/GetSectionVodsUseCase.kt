/*
 * Fetches one page of section playables from ContentRepository, filling in defaults for any
 * options the caller leaves out.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import app.menu.Pagination
import app.catalog.Playable
import menu.ContentRepository
import io.reactivex.Single

class GetSectionVodsUseCase (
    private val repo: ContentRepository){

    /**
     * The defaults are the first page (0), 100 items, sorted by "title" in "asc" order.
     */
    fun getSectionVods(categoryId: Int?, filters: List<Int>? = null,
                       page: Int = 0, pageSize: Int = 100,
                       sort: String = "title", order: String = "asc"): Single<Pagination<Playable>> {
        // A null filters list is sent as an empty list.
        return repo.getSectionVods(categoryId, filters.orEmpty(), page, pageSize, sort, order)
    }
}
