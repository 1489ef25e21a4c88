package pl.draribex.mobile.domain.model.player

private val WIDTH = Regex("""\{width:\d+\}""")
private val HEIGHT = Regex("""\{height:\d+\}""")

/**
 * Substitutes `{width:N}` and `{height:M}` placeholders in a URL template
 * with concrete pixel dimensions.
 */
fun String.replaceSizePlaceholders(widthPx: Int, heightPx: Int): String {
    // Only placeholders with a digit default match; a bare `{width}` is left unchanged.
    return replace(HEIGHT, heightPx.toString())
        .replace(WIDTH, widthPx.toString())
}
