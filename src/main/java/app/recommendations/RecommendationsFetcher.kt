package app.recommendations

import app.catalog.Product
import menu.ContentRepository
import io.reactivex.Single

/**
 * Pobiera rekomendacje dla elementu o podanym id i typie.
 */
class RecommendationsFetcher(private val repo: ContentRepository) {

    /**
     * Passes id, type and limit to the repository unchanged and returns its result as is.
     */
    fun getRecommendations(id: Int, type: Product.ProductType, limit: Int): Single<List<Product>> {
        return repo.getRecommendationsByIdAndType(id, type, limit)
    }
}
