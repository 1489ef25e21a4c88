/*
 * Lets a screen expose its analytics wrapper. The default trackMenuClick reaches it through safe
 * calls, so a null wrapper or a null controller stops the chain and the call yields null.
 */
package listeners

import analytics.PlacementType
import pl.draribex.mobile.tv.ui.AnalyticsWrapper

interface ProductClickListener {

    /**
     * Returning null makes trackMenuClick a no-op.
     */
    fun getFormFragment(): AnalyticsWrapper?

    /** Reports a click on a menu entry or item to the analytics controller, if present. */
    fun trackMenuClick(placementType: PlacementType, title: String) =
        getFormFragment()?.analyticsController?.trackEvent(placementType, title)
}
