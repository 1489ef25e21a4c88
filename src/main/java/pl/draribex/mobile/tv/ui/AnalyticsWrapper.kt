/*
 * Pairs an analytics controller with an optional screen name for screen tracking.
 */
package pl.draribex.mobile.tv.ui

import analytics.AnalyticsScreen
import analyticslisteners.AnalyticsController

data class AnalyticsWrapper(
    val analyticsController: AnalyticsController,
    val screenName: AnalyticsScreen? = null
)
