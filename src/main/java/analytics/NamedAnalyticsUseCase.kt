/*
 * Thin pass-through that hands a page name and type straight to the repository's page event. It
 * returns the repository's Completable unchanged.
 */
package analytics

import io.reactivex.Completable
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

/**
 * Reports a named page view of the given page type; nothing is sent until the result is subscribed.
 */
class NamedAnalyticsUseCase(private val repo: AnalyticsRepository) {
    fun trackEvent(name: String, type: String): Completable = repo.addPageEvent(name, type)
}
