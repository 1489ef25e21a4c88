package app.util2

/**
* Normalizes URLs that begin with the protocol-relative prefix
* by prepending "https:".
*/
fun String.normalizeUrl(): String {
    // Whitespace is trimmed from every input, including inputs that are not protocol-relative.
    val trimmedUrl = trim()
    return if (trimmedUrl.startsWith("//")) {
        "https:$trimmedUrl"
    } else {
        trimmedUrl
    }
}
