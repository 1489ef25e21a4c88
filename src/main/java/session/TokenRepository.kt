/*
 * Keeps the auth token in a BehaviorSubject backed by the TOKENS SharedPreferences file, so
 * callers can read it, watch it or clear it. The subject starts at the marker NOT_INITIALIZED, and
 * each read path first calls loadTokenFromPrefs, which replaces the marker with the stored token,
 * or with an empty string if none is stored. setToken emits the new value and then saves it with a
 * blocking commit. logout is setToken with an empty string, and an empty token means logged out.
 */
package session

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import logging.Logger

class TokenRepository(private val ctx: Context) {

    /**
     * The marker differs from "", which separates "not loaded yet" from "logged out".
     */
    private val tokenSubject:BehaviorSubject<String> = BehaviorSubject.createDefault("NOT_INITIALIZED");


    fun isLoggedIn(): Single<Boolean> {
        loadTokenFromPrefs()

        // Single.just evaluates the check at call time, not at subscription, so the result
        // reflects the token as it is now.
        return Single.just(java.lang.Boolean.valueOf(tokenSubject.value!="")).onErrorResumeNext(Single.just(java.lang.Boolean.valueOf(false)))


    }

    fun logout(): Completable {
        return Completable.fromCallable {
            Logger.log("---- clear token")
            setToken("")
        }
    }


    fun getTokenSingle(): Single<String> {
        Logger.log("---- getToken: cached: *** ")
        return Single.fromCallable {
            readTokenValue()
        }
    }

    fun setToken(authToken: String) {
        Logger.log("---- setTokens: auth=***")

        if (tokenSubject.value == authToken) {
            return
        }
        tokenSubject.onNext(authToken)
        Logger.log("---- setTokens: auth=***")

        val sharedPreferences = ctx.getSharedPreferences(PREFS_TOKENS , Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putString("auth_token", authToken)
            commit()
        }
    }

    fun observeLoggedIn(): Observable<Boolean> {
        loadTokenFromPrefs()
        return tokenSubject.map { it != "" }
    }

    private fun readTokenValue():String {
        loadTokenFromPrefs()
        return tokenSubject.value?: ""
    }

    // Loads the stored token only while the subject still holds its initial marker
    private fun loadTokenFromPrefs() {
        if (tokenSubject.value == "NOT_INITIALIZED") {
            val sharedPreferences = ctx.getSharedPreferences(PREFS_TOKENS ,Context. MODE_PRIVATE)
            val sharedPrefRead = sharedPreferences.getString("auth_token", "") ?: ""
            Logger.log("---- getToken: sharedPreferences: ***")
            tokenSubject.onNext(sharedPrefRead)
        }
    }

    private companion object {
        private const val PREFS_TOKENS: String = "TOKENS"
    }
}
