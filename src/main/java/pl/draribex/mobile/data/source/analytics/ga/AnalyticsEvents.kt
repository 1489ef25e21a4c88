/*
 * The Disposable returned by subscribe is dropped, so a started event can't be cancelled.
 */
package pl.draribex.mobile.data.source.analytics.ga

import io.reactivex.Completable
import timber.log.Timber

/**
 * Sends the event now, fire-and-forget; a failure is only logged.
 */
fun logEvent(event: Completable) {
    event.subscribe({ }, Timber::e)
}
