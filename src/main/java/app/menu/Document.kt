package app.menu

/**
 * Named document.
 *
 * @property name Name of the document.
 * @property content Document content.
 */
data class Document(
    val name: String,
    val content: String,
)
