/*
 * Passes endSession straight to PlaybackRepo.deleteVideoSession with the prolong URL and returns
 * its Completable.
 */
package tracking

import io.reactivex.Completable
import menu.PlaybackRepo

/**
 * Ends the server's video sessions (such as a preview's) through their prolong URL.
 */
class AnalyticsTracker(private val playbackRepo: PlaybackRepo) {

    fun endSession(prolongUrl: String): Completable = playbackRepo.deleteVideoSession(prolongUrl)
}
