/*
 * Holds three Int paging values, with data class equality and copy.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.pagination

data class Meta(val firstResult: Int, val maxResults: Int, val totalCount: Int)
