/*
 * Holds one AnalyticsTracker in a private property and exposes no members.
 */
package analytics2

import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker

class RepoHolder(private val repo: AnalyticsTracker) {}
