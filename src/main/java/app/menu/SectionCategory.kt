/*
 * Identifies a section category by id, name, slug and type.
 */
package app.menu

data class SectionCategory(
    val id: Int,
    val name: String,
    val slug: String,
    val type: String,
) {
    companion object {
        /**
         * Placeholder whose name, slug and type are all empty.
         */
        val empty = SectionCategory(-45, "", "", "")
    }
}
