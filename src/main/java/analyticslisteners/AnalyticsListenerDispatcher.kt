/*
 * Composite controller: callers hold a single AnalyticsController while every call reaches all the
 * wrapped ones, so adding a provider means adding it to the list. The list is used as given: an
 * empty list makes every call a no-op, and a duplicate entry receives each call twice.
 */
package analyticslisteners

import analytics.AnalyticsScreen
import analytics.FormAction
import analytics.FormName
import analytics.PlacementType

/**
 * Fans every call out to each of [listeners], in list order.
 */
class AnalyticsListenerDispatcher(private val listeners: List<AnalyticsController>) : AnalyticsController {
    /**
     * An exception from one listener ends the forEach, so the listeners after it miss that call.
     */
    override fun start() = listeners.forEach { it.start() }

    override fun stop() = listeners.forEach { it.stop() }

    override fun trackScreen(screen: AnalyticsScreen) = listeners.forEach { it.trackScreen(screen) }

    override fun trackEvent(placementType: PlacementType, itemName: String) =
        listeners.forEach { it.trackEvent(placementType, itemName) }

    override fun trackSearchQuery(query: String) = listeners.forEach { it.trackSearchQuery(query) }

    override fun onFormEvent(action: FormAction, formName: FormName, fieldName: String?, value: String?) =
        listeners.forEach { it.onFormEvent(action, formName, fieldName, value) }
}
