/*
 * Passes the old profile and then the new one to the repository's consent event. It returns that
 * Completable untouched, so the caller decides when and on which scheduler it runs.
 */
package analytics

import app.menu.Profile
import io.reactivex.Completable
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

/**
 * Reports a switch from one profile to another; nothing is sent until the result is subscribed.
 */
class PairAnalyticsUseCase(private val repo: AnalyticsRepository) {
    /**
     * Order matters: the previous profile goes first and the current one second, matching
     * addConsentEvent.
     */
    fun pair(previousProfile: Profile, currentProfile: Profile): Completable =
        repo.addConsentEvent(previousProfile, currentProfile)
}
