/*
 * Holds a badge's numeric id, string key and display name.
 */
package content

data class CustomBadge(
    val id: Int,
    val key: String,
    val name: String
)
