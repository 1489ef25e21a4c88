package app.recommendations

import app.catalog.Product
import menu.ContentRepository
import wa.u_2

/**
 * Pobiera rekomendacje dla elementu o podanym id i typie.
 */
class RecommendationsFetcher(private val repo: ContentRepository) {

    /**
     * Passes id, type and limit to the repository unchanged and returns its result as is.
     */
    fun getRecommendations(id: Int, type: Product.ProductType, limit: Int): u_2 {
        return repo.getRecommendationsByIdAndType(id, type, limit)
    }
}
