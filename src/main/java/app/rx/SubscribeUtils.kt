/*
 * Subscribes to a Completable, logging info on completion when given, and logging any error.
 */
package app.rx

import io.reactivex.Completable
import logging.Logger
import io.reactivex.disposables.Disposable

fun Completable.subscribeOrLog(info: String? = null): Disposable {
    return subscribe(
        { info?.let { Logger.log(info) } },
        { Logger.error(it) }
    )
}
