package common

/**
 * A yes/no filter as an optional query value: true is sent, false leaves the filter out (null).
 */
fun map(value: Boolean): Boolean? = if (value) true else null
