/*
 * One page of items with its offset, page size and total count.
 */
package pagination

data class Pagination<out T>(
    val firstResult: Int,
    val maxResults: Int,
    val totalCount: Int,
    val items: List<T>
) {
    companion object
}
