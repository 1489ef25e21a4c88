/*
 * Gives a view model one accessor for its analytics wrapper and nothing else.
 */
package analyticsapi

import pl.draribex.mobile.tv.ui.AnalyticsWrapper

/**
 * A view model that tracks its screen through the wrapper's analytics controller.
 */
interface WithAnalytics {
    fun getAnalyticsWrapper(): AnalyticsWrapper
}
