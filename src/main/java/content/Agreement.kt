/*
 * Holds an agreement's id, name, rank, type and obligatory flag.
 */
package content

data class Agreement(
    val id: Int,
    val name: String,
    val obligatory: Boolean,
    val rank: Int,
    val type: String
)
