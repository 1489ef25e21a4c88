/*
 * Builds a Kotlin Pair from two values, the same as Pair(first, second).
 */
package tuples

/** Builds pairs. */
object Tuples {

    fun <A, B> join(first: A, second: B): Pair<A, B> = Pair(first, second)
}
