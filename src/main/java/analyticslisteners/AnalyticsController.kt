/*
 * Contract that every analytics sink implements; wrapping several sinks in
 * AnalyticsListenerDispatcher lets one controller stand for all of them.
 */
package analyticslisteners

import analytics.AnalyticsScreen
import analytics.FormAction
import analytics.FormName
import analytics.PlacementType

/**
 * Screen-level analytics: started and stopped with its view model, it reports screen views,
 * clicks and search queries to the analytics providers.
 */
interface AnalyticsController {
    fun start()

    fun stop()

    fun trackScreen(screen: AnalyticsScreen)

    fun trackEvent(placementType: PlacementType, itemName: String)

    fun trackSearchQuery(query: String)

    /**
     * fieldName and value are nullable, so an implementation must accept null for either one.
     */
    fun onFormEvent(action: FormAction, formName: FormName, fieldName: String?, value: String?)
}
