/*
 * Open, immutable holder of an id, a position and a name; SeasonEntry extends it.
 */
package app.content

open class NamedItem(
    val id: Int,
    val position: Int,
    val name: String
)
