/*
 * Maps a paged response of live items to a domain Pagination of programmes: the three meta paging
 * values are copied as they are, and the item list is handed to OttLiveConverter.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.live

import app.model.episode.BaseProgramme
import app.menu.Pagination
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.OttLiveConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

object LivePageConverter : Converter<PaginationPojo<IxdaDorItemPojo>, Pagination<BaseProgramme>, Nothing> {
    override fun pojoToDomain(pojoModel: PaginationPojo<IxdaDorItemPojo>): Pagination<BaseProgramme> {
        val meta = pojoModel.meta
        // Arguments are positional, so offset, page size and total count must keep this order.
        return Pagination(
            meta.firstResult,
            meta.maxResults,
            meta.totalCount,
            OttLiveConverter.pojoListToDomainList(pojoModel.items)
        )
    }
}
