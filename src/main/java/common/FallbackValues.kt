/*
 * Returns the first usable value from a list of candidates, or a default.
 */
package common

object FallbackValues {

    /**
     * Nulls are skipped; for example, (null, 3, 5) gives 3, and all-null input gives default.
     */
    fun firstOrDefault(vararg args: Int?, default: Int): Int = args.filterNotNull().firstOrNull() ?: default

    /**
     * Null and empty strings are skipped, but a string of spaces counts as usable.
     */
    fun firstNonEmptyOrDefault(vararg args: String?, default: String = ""): String {
        for (value in args) {
            if (value?.isNotEmpty() == true) {
                return value
            }
        }
        return default
    }
}
