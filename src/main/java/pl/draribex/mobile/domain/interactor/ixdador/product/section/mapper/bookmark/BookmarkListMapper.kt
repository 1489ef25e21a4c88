/*
 * Maps a possibly null list of bookmarks to ProductItems by calling mapItem for each one, in
 * order. Every item shares the same tilesAspect and isWide values. The ProductRepoHolder comes
 * from Koin and is resolved lazily.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.bookmark

import app.bookmark.Bookmark
import app.catalog.model2.ProductItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductRepoHolder

class BookmarkListMapper : KoinComponent {
    /**
     * inject() returns a Lazy, so the Koin lookup runs on the first read of productRepository.
     * That read happens inside map, so it only runs for a non-empty list.
     */
    private val productRepositoryLazy: Lazy<ProductRepoHolder> = inject()

    private val productRepository: ProductRepoHolder
        get() = productRepositoryLazy.value

    fun mapBookmarks(
        bookmarks: List<Bookmark>?,
        tilesAspect: String,
        isWide: Boolean
    ): List<ProductItem> {
        // A null list yields an empty list.
        return bookmarks?.map { bookmark ->
            mapItem(
                bookmark = bookmark,
                tilesAspect = tilesAspect,
                isWide = isWide,
                productRepository = productRepository
            )
        } ?: emptyList()
    }
}
