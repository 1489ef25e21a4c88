/*
 * Gives sorting type models value equality over sort, order and title. equals also requires the
 * same runtime class, so two different subclasses with equal fields stay unequal, and hashCode
 * mixes the same three fields to match equals.
 */
package app.catalog.util

/** Base class for sorting type models. */
abstract class AbstractSortingType(
    val sort: String,
    val order: String,
    val title: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AbstractSortingType
        if (sort != other.sort) return false
        if (order != other.order) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sort.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
