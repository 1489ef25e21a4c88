/*
 * Keeps the current profile uid, persisted in a private SharedPreferences file and broadcast
 * through a BehaviorSubject. postProfileUid emits the uid to subscribers and then stores it. clear
 * and postProfileUidIfNotSet run only when their Completable is subscribed.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao

import android.content.Context
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.logD

class CurrentProfileDao(private val ctx: Context) {

    /**
     * A blank cached value triggers a read from preferences; after clear, that read returns the
     * stored empty string.
     */
    var profileUid: String = ""
        get() {
            if (field.isBlank()) {
                field = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                    .getString(PROFILE_UID, "").orEmpty()
            }
            return field
        }
        private set(value) {
            ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(PROFILE_UID, value)
                .apply()

            field = value
        }
    private val currentProfileUidSubject = BehaviorSubject.create<String>()

    fun clear() = Completable.fromAction {
        postProfileUid("")
    }

    /**
     * Seeds the subject with the stored uid so new subscribers get it at once; this block must
     * stay below the subject's declaration.
     */
    init {
        currentProfileUidSubject.onNext(profileUid)
    }

    fun postProfileUid(uid: String) {
        logD("postProfileUid: $uid")
        currentProfileUidSubject.onNext(uid)
        profileUid = uid
    }

    fun postProfileUidIfNotSet(uid: String) = Completable.fromAction {
        if (profileUid.isBlank()) {
            postProfileUid(uid)
        }
    }

    fun trackProfileUid(): Observable<String> =
        currentProfileUidSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()

    private companion object {
        private const val SHARED_PREF_NAME = "PROFILES"
        private const val PROFILE_UID = "pUid"
    }
}
