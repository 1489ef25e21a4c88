/*
 * Lets any view send a click event by handing it to the controller that its wrapper holds; the
 * interface keeps no state of its own.
 */
package analytics

import pl.draribex.mobile.tv.ui.AnalyticsWrapper

/**
 * A view that reports clicks on its items through the controller of its [analyticsWrapper].
 */
interface AnalyticsTracker {
    val analyticsWrapper: AnalyticsWrapper

    fun trackEvent(placementType: PlacementType, itemName: String) =
        analyticsWrapper.analyticsController.trackEvent(placementType, itemName)
}
