/*
 * Comparison helpers that accept nulls. compareBySelectors orders two values by successive keys
 * and moves to the next key only on a tie.
 */
package app.sort

// Null values sort before non-null ones.
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return when {
        // The identity check comes first, so two nulls or the same instance count as equal without
        // calling compareTo.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }
}

public fun <T> compareBySelectors(a: T, b: T, vararg selectors: (T) -> Comparable<*>?): Int {
    // An empty selector list throws IllegalArgumentException.
    require(selectors.size > 0)
    return compareBySelectorArray(a, b, selectors)
}

private fun <T> compareBySelectorArray(
    a: T,
    b: T,
    selectors: Array<out (T) -> Comparable<*>?>,
): Int {
    for (j in selectors.indices) {
        val result = compareNullable(selectors[j](a), selectors[j](b))
        if (result != 0) return result
    }
    return 0
}

public fun naturalOrder(): Comparator<Comparable<Any?>> = NaturalOrderComparator
