/*
 * Stores a single ad session id in a private SharedPreferences file. getAdSessionId reads it on
 * every subscription. The first time, when nothing is stored, it saves the caller's default and
 * emits that default, so later calls return the saved value.
 */
package pl.draribex.mobile.data.source.ixdador

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import menu.AccountSource
import pl.draribex.mobile.res.AppResources

class AdSessionRepoImpl : AccountSource {

    private val sharedPreferences: SharedPreferences = AppResources.context.getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )

    // Falls back to the given value and stores it when no id has been saved yet
    fun getAdSessionId(defaultValue: String): Single<String> {
        // The lambda runs again on each subscription, so the id is read fresh from preferences
        // every time.
        return Single.create<String> { emitter ->
            val sessionId = sharedPreferences.getString(AD_SESSION_ID_PREF_KEY, "")!!
            if (sessionId.isEmpty()) {
                try {
                    // blockingAwait writes on the subscribing thread before success is emitted.
                    // Only an exception thrown by the save reaches onError.
                    saveAdSessionId(defaultValue).blockingAwait()
                    emitter.onSuccess(defaultValue)
                } catch (ex: Exception) {
                    emitter.onError(ex)
                }
            } else {
                emitter.onSuccess(sessionId)
            }
        }
    }

    private fun saveAdSessionId(adSessionId: String): Completable =
        Completable.fromCallable {
            // commit writes to disk synchronously, and its Boolean result is discarded by
            // fromCallable.
            sharedPreferences.edit().putString(AD_SESSION_ID_PREF_KEY, adSessionId).commit()
        }


    companion object {
        private const val PREF_NAME = "AD_SESSION"
        private const val AD_SESSION_ID_PREF_KEY = "AD_SESSION_ID"

    }
}
