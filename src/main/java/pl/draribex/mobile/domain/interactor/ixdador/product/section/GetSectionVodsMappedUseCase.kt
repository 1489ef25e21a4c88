/*
 * Loads one page of section items through GetSectionVodsUseCase and maps it into a page of catalog
 * tile models. Sorting, ordering and filters are passed through as given. The tile aspect, title
 * flag and preview type shape each mapped item.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import app.menu.Pagination
import app.catalog.Product
import app.catalog.model2.CatalogSectionItemModel
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import app.catalog2.CatalogSection
import io.reactivex.Single

class GetSectionVodsMappedUseCase (
    private val getSectionVodsByIdUseCase: GetSectionVodsUseCase
){


    fun getSectionVods(pageSize: Int,
                       ageRestriction: Int,
                       categoryId: Int?,
                       filters: List<Int>?,
                       aspectRatio: String?,
                       sort: String,
                       order: String,
                       showTileTitle: Boolean,
                       previewType: CatalogSection.VideoPreviewType
    ): Single<Pagination<CatalogSectionItemModel>> {
        // Only the item list is rebuilt. firstResult, maxResults and totalCount are copied
        // unchanged, so totalCount can exceed the items returned.
        return getSectionVodsByIdUseCase.getSectionVods(
            categoryId = categoryId,
            filters = filters,
            page = pageSize,
            pageSize = ProductSectionInteractor.clampPageSize(ageRestriction),
            sort = sort,
            order = order
        ).map { paginationVods ->
            Pagination(
                paginationVods.firstResult,
                paginationVods.maxResults,
                paginationVods.totalCount,
                mutableListOf<CatalogSectionItemModel>().apply {
                    // Items that are not Product are dropped. For example, 10 items with 7
                    // products, one of which maps to null, give a list of 6.
                    paginationVods.items.filterIsInstance<Product>().forEach {
                        it.toCatalogItemModel(
                            tilesAspect = aspectRatio!!,
                            showTileTitle = showTileTitle,
                            previewType = previewType
                        )?.let { catalogItem: CatalogSectionItemModel -> add(catalogItem) }
                    }
                }
            )
        }
    }
}
