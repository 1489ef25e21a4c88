/*
 * Builds a stream URL from a raw template by applying optional substitutions. The with* methods
 * store a setting and return the same instance for chaining. build applies the steps in a fixed
 * order: "scale" to "file", then start time, then item id, then size placeholders. Any option left
 * unset leaves the URL unchanged at that step.
 */
package common

import app.landatec.LandaTec
import app.landatec.toCdnMillis
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.replaceSizePlaceholders

internal class StreamUrlBuilder(private val rawUrl: String) {

    private var startTime: LandaTec? = null
    private var itemId: Int? = null
    private var range: Pair<Int, Int>? = null

    fun build(): String {
        // The server-time fallback is computed every time but is only used when startTime is set,
        // because injection happens inside let.
        val startTimeMillis = startTime?.cdnMillis ?: toCdnMillis(ServerTime.getServerTime())
        // Replaces every occurrence of "scale", including occurrences inside longer words.
        var builtUrl = rawUrl.replace("scale", "file")
        builtUrl = startTime?.let {
            injectStartTime(builtUrl, startTimeMillis)
        } ?: builtUrl

        // Every "id=" followed by digits is rewritten; for example, "a?id=12&x" with itemId 7
        // becomes "a?id=7&x".
        builtUrl = itemId?.let {
            "id=[0-9]+".toRegex().replace(builtUrl, replacement = "id=$it")
        } ?: builtUrl

        builtUrl = range?.let {
            builtUrl.replaceSizePlaceholders(it.first, it.second)
        } ?: builtUrl

        return builtUrl
    }

    fun withRange(width: Int, height: Int): StreamUrlBuilder {
        range = width to height
        return this
    }

    fun withItemId(id: Int): StreamUrlBuilder {
        itemId = id
        return this
    }

    fun withTime(time: LandaTec): StreamUrlBuilder {
        startTime = time
        return this
    }

    companion object {
        /**
         * If the placeholder token is present, it is filled in. Otherwise every ")" gets
         * ";startTime=..." added before it; for example, "a(b)" with 500 becomes
         * "a(b;startTime=500)".
         */
        fun injectStartTime(url: String, startTimeMillis: Long): String {
            val token = "startTime={timestamp}"
            return if (url.indexOf(token) != -1) {
                url.replace(token, "startTime=$startTimeMillis")
            } else {
                url.replace(")", ";startTime=${startTimeMillis})")
            }
        }
    }
}
