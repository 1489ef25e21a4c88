/*
 * Mirrors a JDK in-memory cookie store into SharedPreferences. The constructor reloads saved
 * cookies, add, remove and removeAll write through, and the get methods read only the memory
 * store. Each saved cookie is a JSON string under a name|domain|path key.
 */
package util

import android.content.Context
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import org.json.JSONObject

/**
 * A CookieStore kept in the SharedPreferences file [name], so cookies outlive the process.
 * Matching is left to the JDK's in-memory store; every change is written through. Cookies whose
 * lifetime ran out while the app was not running are not loaded.
 */
class PersistentCookieStore(context: Context, name: String) : CookieStore {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val store: CookieStore = CookieManager().cookieStore

    init {
        // Values that are not strings, or not valid JSON, are skipped.
        preferences.all.values.forEach { value ->
            runCatching { JSONObject(value as String) }.getOrNull()?.let { json ->
                val expiresAt = json.optLong("expiresAt", -1L)
                // The remaining lifetime is rebuilt from the absolute expiry: a cookie saved with
                // maxAge 3600 and reloaded 1,000 s later gets 2,600. With under a second left it
                // gets 0 and is dropped.
                val maxAge = if (expiresAt < 0) -1L else (expiresAt - System.currentTimeMillis()) / 1000
                // An expiresAt of -1 marks a cookie saved without an expiry; it is loaded again
                // with maxAge -1.
                if (expiresAt < 0 || maxAge > 0) {
                    val cookie = HttpCookie(json.getString("name"), json.getString("value")).apply {
                        domain = json.optString("domain").ifEmpty { null }
                        path = json.optString("path").ifEmpty { null }
                        secure = json.optBoolean("secure")
                        isHttpOnly = json.optBoolean("httpOnly")
                        version = json.optInt("version")
                        this.maxAge = maxAge
                    }
                    store.add(URI(json.getString("uri")), cookie)
                }
            }
        }
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        store.add(uri, cookie)
        // Cookies with the same name, domain and path share one key, so the newest one replaces
        // the saved entry.
        val key = key(cookie)
        // A maxAge of 0 means the cookie is to be deleted, so its saved copy is removed.
        if (cookie.maxAge == 0L) {
            preferences.edit().remove(key).apply()
        } else {
            // Only the scheme and authority of the uri are kept. The expiry is stored as an
            // absolute time, so a maxAge of 60 becomes now plus 60,000 ms.
            val json = JSONObject()
                .put("uri", uri?.let { URI(it.scheme, it.authority, null, null, null).toString() }.orEmpty())
                .put("name", cookie.name)
                .put("value", cookie.value)
                .put("domain", cookie.domain.orEmpty())
                .put("path", cookie.path.orEmpty())
                .put("secure", cookie.secure)
                .put("httpOnly", cookie.isHttpOnly)
                .put("version", cookie.version)
                .put("expiresAt", if (cookie.maxAge < 0) -1L else System.currentTimeMillis() + cookie.maxAge * 1000)
            preferences.edit().putString(key, json.toString()).apply()
        }
    }

    override fun get(uri: URI): List<HttpCookie> = store.get(uri)

    override fun getCookies(): List<HttpCookie> = store.cookies

    override fun getURIs(): List<URI> = store.urIs

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        preferences.edit().remove(key(cookie)).apply()
        return store.remove(uri, cookie)
    }

    @Synchronized
    override fun removeAll(): Boolean {
        preferences.edit().clear().apply()
        return store.removeAll()
    }

    private fun key(cookie: HttpCookie) = "${cookie.name}|${cookie.domain.orEmpty()}|${cookie.path.orEmpty()}"
}
