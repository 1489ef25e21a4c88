package analytics

import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

/**
 * Holds the analytics repository privately and exposes no members.
 */
class AnalyticsRepoHolder(private val repo: AnalyticsRepository2)
