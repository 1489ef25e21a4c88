/*
 * Wraps a single non-null string in a data class, so two instances are equal when their values
 * match.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class TCString(
    val value: String
)
