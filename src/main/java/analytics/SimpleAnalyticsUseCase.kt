/*
 * Single-call use case: invoking the instance returns the repository's initializeAll Completable,
 * which does nothing until it is subscribed.
 */
package analytics

import io.reactivex.Completable
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

/**
 * (Re)starts every analytics delegate, e.g. after a logout has changed the user.
 */
class SimpleAnalyticsUseCase(private val repo: AnalyticsRepository2) {
    operator fun invoke(): Completable = repo.initializeAll()
}
