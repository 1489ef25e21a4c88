/*
 * Keeps one BehaviorSubject per screen name, created on the first save or track, so a tracker gets
 * the latest list at once and then every later save.
 */
package pl.draribex.mobile.data.source.ixdador

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackground
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo

/**
 * Backgrounds per screen name, kept in memory for the life of the app. A screen with nothing
 * saved yet tracks an empty list.
 */
class ScreenBackgroundRepoImpl : ScreenBackgroundRepo {

    private val backgrounds = ConcurrentHashMap<String, BehaviorSubject<List<ScreenBackground>>>()

    /**
     * For a ConcurrentMap, Kotlin's getOrPut keeps whichever subject was stored first, so
     * concurrent callers for one screen share a single subject.
     */
    private fun subjectOf(screenName: String) =
        backgrounds.getOrPut(screenName) { BehaviorSubject.createDefault(emptyList()) }

    /**
     * The update runs only when the Single is subscribed, and it always reports true.
     */
    override fun saveScreenBackgroundList(screenName: String, screenBackgroundList: List<ScreenBackground>): Single<Boolean> =
        Single.fromCallable {
            subjectOf(screenName).onNext(screenBackgroundList)
            true
        }

    /**
     * The subject never completes, so a tracker's stream stays open for the life of the
     * repository.
     */
    override fun trackScreenBackgroundList(screenName: String): Observable<List<ScreenBackground>> =
        subjectOf(screenName)
}
