/*
 * fromCallable runs the blocking call only on subscription, on the subscribing thread, and turns
 * any exception into the Single's error.
 */
package remote

import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a document from a URL known only at run time (an ad server's VAST tag), with the
 * shared cookies and cache of its client.
 */
class DynamicUrlRemoteService(private val client: OkHttpClient) {

    /**
     * Emits the body and its content type; a reply other than 2xx fails with IOException.
     */
    fun download(url: String): Single<Pair<ByteArray, String?>> = Single.fromCallable {
        // use closes the response on every path, including the throws below.
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("Empty body for $url")
            // The whole body is read into memory.
            body.bytes() to body.contentType()?.toString()
        }
    }
}
