/*
 * Reads header lines until the first empty one, adding each leniently to Headers.
 */
package app.okhttp

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

class HeaderReader(private val source: BufferedSource) {
    private var remaining: Long = MAX_HTTP_HEADER_SIZE

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        var line: String = readLine()
        while (line.length != 0) {
            addHeaderLenient(result, line)
            line = readLine()
        }
        return result.build()
    }

    fun readLine(): String {
        // Every line draws on one shared size budget; only its text, not its terminator, is
        // subtracted.
        val line = source.readUtf8LineStrict(remaining)
        remaining -= line.length.toLong()
        return line
    }
    companion object {
        private const val MAX_HTTP_HEADER_SIZE = 256L * 1024
    }
}
