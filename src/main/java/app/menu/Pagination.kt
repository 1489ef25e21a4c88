package app.menu

/**
 * items holds untyped entries; totalCount may exceed items.size when results are paged.
 */
data class Pagination(
    val firstResult: Int,
    val maxResults: Int,
    val totalCount: Int,
    val items: List<Any>,
) {
    companion object
}
