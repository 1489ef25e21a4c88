/*
 * Error consumer for EPG tab lookups that logs every throwable at error level, cancellations
 * included.
 */
package pl.galverex.androidtv.catalog

import java.util.concurrent.CancellationException
import logging.Logger

internal object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(c: Throwable) {
        Logger.e(c)
        if (c is CancellationException) {
        }
    }
}
