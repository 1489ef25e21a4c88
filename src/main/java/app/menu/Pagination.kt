package app.menu

/**
 * items holds one page of entries; totalCount may exceed items.size when results are paged.
 */
data class Pagination<out T>(
    val firstResult: Int,
    val maxResults: Int,
    val totalCount: Int,
    val items: List<T>,
) {
    companion object
}
