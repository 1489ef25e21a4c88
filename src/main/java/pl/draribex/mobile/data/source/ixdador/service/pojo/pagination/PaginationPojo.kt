/*
 * Pairs a Meta with a list of items of any type T.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.pagination

data class PaginationPojo<T>(val meta: Meta, val items: List<T>)
