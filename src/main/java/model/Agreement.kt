/*
 * Immutable agreement record with id, name, obligatory flag, rank and type.
 */
package model

data class Agreement(
        val id: Int,
        val name: String,
        val obligatory: Boolean,
        val rank: Int,
        val type: String
)
