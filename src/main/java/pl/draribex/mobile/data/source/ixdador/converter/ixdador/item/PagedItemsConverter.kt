/*
 * Converts one page of ixdador items into a Pagination. It copies firstResult, maxResults and
 * totalCount from the page meta and converts the item list through IxdaDorItemConverter.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Pagination
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * The three meta values are passed by position, so their order must match the parameter order of
 * Pagination's constructor.
 */
object PagedItemsConverter : Converter<PaginationPojo<IxdaDorItemPojo>, Pagination<Any>, Nothing> {

	/**
	 * Items are typed Any because IxdaDorItemConverter may return different domain types within
	 * one page.
	 */
	override fun pojoToDomain(pojoModel: PaginationPojo<IxdaDorItemPojo>): Pagination<Any> =
		Pagination(
			pojoModel.meta.firstResult,
			pojoModel.meta.maxResults,
			pojoModel.meta.totalCount,
			IxdaDorItemConverter.pojoListToDomainList(pojoModel.items)
		)
}
