package app.util2

object UrlUtils {
/**
* Normalizes URLs that begin with the protocol-relative prefix
* by prepending "https:".
*/
fun normalizeUrl(url: String): String {
    // Whitespace is trimmed from every input, including inputs that are not protocol-relative.
    val trimmedUrl = url.trim()
    return if (trimmedUrl.startsWith("//")) {
        "https:$trimmedUrl"
    } else {
        trimmedUrl
    }
}
}
