package nl

import android.util.Log
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Subscribes for its side effects only: completion is ignored and an error is logged.
 */
fun Completable.subscribeDefault(): Disposable =
    subscribe({}, { Log.e("subscribeDefault", "error", it) })

/**
 * Subscribes for its side effects only, logging completion and errors under the given tag.
 */
fun Completable.subscribeWithTag(tag: String): Disposable =
    subscribe({ Log.d(tag, "completed") }, { Log.e(tag, "error", it) })
