/*
 * Renders each request as a curl-style command, forwards the request unchanged, then appends the
 * response status, elapsed time, headers and body, and writes everything as one log entry. The
 * volatile level, set through setLevel, decides how much is rendered, and two request headers can
 * turn off body logging per call. If proceeding or logging throws, the text built so far is logged
 * as an error together with the exception. Any received response is then closed and the exception
 * is rethrown.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import logging.Logger
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class HttpCurlLoggingInterceptor : Interceptor {

    /**
     * BASIC renders only the curl method and URL lines plus the response status and timing.
     * HEADERS adds request and response headers but no bodies.
     */
    enum class Level {
        NONE, // No logs.
        BASIC,
        HEADERS,
        BODY // All logs basic + headers + body
    }

    @Volatile
    private var level: Level = Level.BODY

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once into a local so that a concurrent setLevel cannot change the level partway
        // through one request.
        val level: Level = this.level
        val sbCurl = StringBuilder()
        val request = chain.request()
        if (level == Level.NONE) {
            return chain.proceed(request)
        }

        // A value of "false" in X-Logging-Request-Body or X-Logging-Response-Body turns off that
        // body. The request is forwarded with these headers still on it.
        val logBody: Boolean =
            level == Level.BODY && "false" != request.header(LOGGING_REQUEST_BODY)
        val logResponseBody: Boolean =
            level == Level.BODY && "false" != request.header(LOGGING_RESPONSE_BODY)
        // At BODY, header lines depend on logResponseBody. Opting out of the response body
        // therefore also drops the request headers and the request body from the log.
        val logHeaders: Boolean = (logResponseBody || level == Level.HEADERS)
        val requestBody: RequestBody? = request.body

        //Add line for curl
        sbCurl.append("curl -X ")
            .append(request.method)
            .append(" \\").append(NEW_LINE)
        sbCurl.append("  ").append(request.url).append(" \\")

        if (logHeaders) {
            //Add headers
            if (requestBody != null) {
                // Content-Type and Content-Length are read from the body because they need not be
                // present in request.headers.
                if (requestBody.contentType() != null) {
                    val CONTENT_TYPE = "Content-Type"
                    sbCurl.append(NEW_LINE)
                    sbCurl.append("  -H '")
                        .append(CONTENT_TYPE).append(": ").append(requestBody.contentType())
                        .append("' \\")
                }

                // A content length of -1 means unknown, so no header line is written.
                if (requestBody.contentLength() != -1L) {
                    val CONTENT_LENGTH = "Content-Length"
                    sbCurl.append(NEW_LINE)
                    sbCurl.append("  -H '")
                        .append(CONTENT_LENGTH)
                        .append(": ")
                        .append(requestBody.contentLength())
                        .append("' \\")
                }
            }

            val headers = request.headers
            var i = 0
            val count = headers.size
            while (i < count) {
                val name = headers.name(i)

                sbCurl.append(NEW_LINE)
                sbCurl.append("  -H '")
                    .append(name)
                    .append(": ")
                    .append(headers.value(i))
                    .append("' \\")
                i++
            }

            //Add body info
            if (logBody && requestBody != null) {
                // The body is written into a separate buffer for logging, and readString consumes
                // only that buffer.
                val buffer = Buffer()
                requestBody.writeTo(buffer)

                // Falls back to UTF-8 when there is no content type or the content type names no
                // charset.
                var contentType: Charset? = UTF8
                val contentTypeMedia = requestBody.contentType()
                if (contentTypeMedia != null) {
                    contentType = contentTypeMedia.charset(UTF8)
                }

                if (isPlaintext(buffer)) {
                    sbCurl.append(NEW_LINE)
                        .append("  -d '")
                        .append(buffer.readString(contentType!!))
                        .append("'")
                }
            }
        }

        // The elapsed time covers everything below this interceptor in the chain.
        val startNs = System.nanoTime()
        val response: Response
        var received: Response? = null

        try {
            response = chain.proceed(request)
            received = response

            val responseBody = response.body

            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

            sbCurl.append(NEW_LINE)
                .append(NEW_LINE)
                .append("RESPONSE ")
                .append(response.code)
                .append(' ')
                .append(response.message)
                .append(" (")
                .append(tookMs)
                .append("ms)")

            if (logHeaders) {
                val headers = response.headers
                var i = 0
                val count = headers.size
                while (i < count) {
                    sbCurl.append(NEW_LINE)
                        .append("  -H '")
                        .append(headers.name(i))
                        .append(": ")
                        .append(headers.value(i))
                        .append("'")
                    i++
                }

                // request(Long.MAX_VALUE) buffers the whole body inside the source without
                // consuming it. Reading from a clone leaves that buffer intact for the caller.
                if (logResponseBody) {
                    val source = responseBody!!.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer

                    var charset: Charset? = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(UTF8)
                        } catch (e: UnsupportedCharsetException) {
                            sbCurl.append(NEW_LINE)
                                .append("Couldn't decode the response body; charset is likely malformed.")

                            // Returning here skips the Logger.log call, so nothing from this
                            // exchange is logged.
                            return response
                        }

                    }

                    // Binary bodies end the interceptor without logging
                    if (!isPlaintext(buffer)) {
                        return response
                    } else if (responseBody.contentLength() != 0L) {
                        sbCurl.append(NEW_LINE)
                            .append("RESPONSE BODY")
                            .append(NEW_LINE)
                            .append(buffer.clone().readString(charset!!))
                    }
                }
            }

            Logger.log(sbCurl.toString())
        } catch (e: Exception) {
            Logger.logError(sbCurl.append(NEW_LINE).append("HTTP FAILED: $e").toString())
            received?.close()
            throw e
        }

        return response
    }

    /**
     * Sets the logging level.
     */
    fun setLevel(level: Level?): HttpCurlLoggingInterceptor {
        // Null is rejected rather than treated as NONE; returning this lets calls be chained.
        this.level = level ?: throw NullPointerException("level == null. Use Level.NONE instead.")
        return this
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private const val NEW_LINE = "\n"

        private const val LOGGING_REQUEST_BODY: String = "X-Logging-Request-Body"
        private const val LOGGING_RESPONSE_BODY: String = "X-Logging-Response-Body"

        /**
         * Returns true if the body in question probably contains human readable text. Uses a small sample
         * of code points to detect unicode control characters commonly used in binary file signatures.
         */
        private fun isPlaintext(buffer: Buffer): Boolean {
            // Copies at most the first 64 bytes, so the original buffer is not consumed, and
            // inspects up to 16 code points. For "{\"a\":1}\n" the newline is a control character
            // but also whitespace, so the result is true. An empty buffer also returns true.
            return try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                    i++
                }
                true
            } catch (e: EOFException) {
                false // Truncated UTF-8 sequence.
            }
        }
    }
}
