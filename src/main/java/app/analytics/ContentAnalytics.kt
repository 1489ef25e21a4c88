/*
 * Holds an analytics repository reference and declares no members of its own.
 */
package app.analytics

import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

class ContentAnalytics(private val analyticsRepo: AnalyticsRepository2)
