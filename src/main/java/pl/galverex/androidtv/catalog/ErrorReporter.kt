/*
 * Error consumer for section refreshes that logs each failure as a warning.
 */
package pl.galverex.androidtv.catalog

import logging.Logger

internal object ErrorReporter : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Logger.w(throwable)
    }
}
