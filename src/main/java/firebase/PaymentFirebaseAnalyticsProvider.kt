/*
 * Every AnalyticsController method here has an empty body, so adding this controller beside others
 * sends nothing. start and stop hold no state, so they may be called in any order and any number
 * of times.
 */
package firebase

import analytics.AnalyticsScreen
import analytics.FormAction
import analytics.FormName
import analytics.PlacementType
import analyticslisteners.AnalyticsController
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository

/**
 * The payments' share of the screen-level analytics, over the Firebase (Google) analytics
 * repository. Screen views, clicks, search queries and form events carry no payment event, so
 * none of them is sent from here; FirebaseAnalyticsProvider reports those.
 */
class PaymentFirebaseAnalyticsProvider(private val repository: AnalyticsRepository) : AnalyticsController {

    override fun start() {}

    override fun stop() {}

    override fun trackScreen(screen: AnalyticsScreen) {}

    override fun trackEvent(placementType: PlacementType, itemName: String) {}

    override fun trackSearchQuery(query: String) {}

    override fun onFormEvent(action: FormAction, formName: FormName, fieldName: String?, value: String?) {}
}
