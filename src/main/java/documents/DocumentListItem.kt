package documents

/**
 * Represents a single document entry in the list.
 */
data class DocumentListItem(
    val alias: String,
    val title: String,
)
