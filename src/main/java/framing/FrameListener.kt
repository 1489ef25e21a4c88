/*
 * Callback interface for the frame events of HTTP/2 streams, each keyed by stream id: request
 * headers, response headers, data and stream reset. The companion offers NoOp as one shared
 * instance that returns true for every header and data call and ignores resets.
 */
package framing

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface FrameListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        /**
         * Accepts every frame and skips the payload of data frames.
         */
        private class NoOpListener : FrameListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>) = true
            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<*>,
                inFinished: Boolean
            ) = true

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Consumes exactly byteCount bytes from the source, so the data payload is not
                // left unread in it.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) = Unit

        }

        // Makes NoOp a static field for Java callers instead of a getter.
        @JvmField
        val NoOp: FrameListener = NoOpListener()

    }
}
