/*
 * Holds a content repository, a kid-mode checker, a live-stream repository and a logger, and
 * exposes a static comparison of two live items through its companion.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import episode.LiveItem
import menu.ContentRepository
import app.network.LiveStreamRepository
import pl.draribex.mobile.domain.Logger
import profile.KidModeChecker

class LiveTrackingUseCase(
    private val ixdaDorItemRepo: ContentRepository,
    private val checkIsKidsModeUseCase: KidModeChecker,
    private val trackOnlineStateUseCase: LiveStreamRepository,
    private val devLogger: Logger
) {

    companion object {
        private val TAG = LiveTrackingUseCase::class.java.simpleName
        // Comparing two lives always fails with a NullPointerException.
        private val compara: Comparator<LiveItem> =
            Comparator { first, second ->
                throw NullPointerException()
            }

        /** The order of two lives (LiveProductComparator): the comparator above. */
        @JvmStatic
        fun compareLives(first: LiveItem, second: LiveItem): Int = compara.compare(first, second)
    }
}
