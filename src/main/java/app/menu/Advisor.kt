/*
 * Immutable value grouping an advisor's numeric id, key, name and rank.
 */
package app.menu

data class Advisor(
    val id: Int,
    val key: String,
    val name: String,
    val rank: Int,
)
