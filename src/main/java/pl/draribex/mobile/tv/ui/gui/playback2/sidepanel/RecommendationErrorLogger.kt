/*
 * Passes any Throwable it receives to Logger.error, as a plain function.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.sidepanel

import logging.Logger

internal object RecommendationErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.error(e)
    }
}
