package app.rx

import wa.Completable
import wl.Logger
import za.Disposable

/**
 * Errors are always logged, never rethrown; info is logged only on completion.
 */
fun Completable.subscribeOrLog(info: String? = null): Disposable {
    return subscribe(
        { info?.let { Logger.log(info) } },
        { Logger.error(it) }
    )
}
