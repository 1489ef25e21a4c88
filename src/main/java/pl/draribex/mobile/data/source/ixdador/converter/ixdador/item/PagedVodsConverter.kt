/*
 * Converts one page of VOD items into a Pagination of Vod.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Pagination
import app.model.episode.Vod
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Converts a page of VODs; the page bounds are copied from meta unchanged.
 */
object PagedVodsConverter : Converter<PaginationPojo<IxdaDorItemPojo>, Pagination<Vod>, Nothing> {

    /**
     * The arguments are positional and must stay in Pagination's order: firstResult, maxResults,
     * totalCount, items. Items go through VodConverter one by one, in page order.
     */
    override fun pojoToDomain(pojoModel: PaginationPojo<IxdaDorItemPojo>): Pagination<Vod> =
        Pagination(
            pojoModel.meta.firstResult,
            pojoModel.meta.maxResults,
            pojoModel.meta.totalCount,
            VodConverter.pojoListToDomainList(pojoModel.items)
        )
}
