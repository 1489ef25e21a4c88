package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Pagination
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Same paging shape as PagedItemsConverter, but every item is converted through
 * ProgrammeConverter, so the page is typed Programme.
 */
object PagedProgrammesConverter : Converter<PaginationPojo<IxdaDorItemPojo>, Pagination<Programme>, Nothing> {
	override fun pojoToDomain(pojoModel: PaginationPojo<IxdaDorItemPojo>): Pagination<Programme> =
		Pagination(
			pojoModel.meta.firstResult,
			pojoModel.meta.maxResults,
			pojoModel.meta.totalCount,
			ProgrammeConverter.pojoListToDomainList(pojoModel.items)
		)
}
