package parsing

fun String.parseWidth(): Int {
    // Takes the part before the first "x", e.g. "1920x1080" gives 1920; unparsable or blank input
    // gives 0.
    return runCatching { split("x")[0].toInt() }.getOrDefault(0)
}

fun String.parseHeight(): Int {
    // Needs an "x"; "1920x1080" gives 1080, while "1920" or "axb" gives 0.
    return runCatching { split("x")[1].toInt() }.getOrDefault(0)
}

/** The same parsing for callers that pass the "WxH" text as an argument. */
object DimensionParser {
    fun parseWidth(dimension: String): Int = dimension.parseWidth()

    fun parseHeight(dimension: String): Int = dimension.parseHeight()
}
