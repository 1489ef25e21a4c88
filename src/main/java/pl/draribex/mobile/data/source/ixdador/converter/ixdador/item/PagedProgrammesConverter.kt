package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Pagination
import app.model.episode.Programme2
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Same paging shape as PagedItemsConverter, but every item is converted through
 * ProgrammeConverter, so the page is typed Programme2.
 */
object PagedProgrammesConverter : Converter<PaginationPojo<IxdaDorItemPojo>, Pagination<Programme2>, Nothing> {
	override fun pojoToDomain(pojoModel: PaginationPojo<IxdaDorItemPojo>): Pagination<Programme2> =
		Pagination(
			pojoModel.meta.firstResult,
			pojoModel.meta.maxResults,
			pojoModel.meta.totalCount,
			ProgrammeConverter.pojoListToDomainList(pojoModel.items)
		)
}
