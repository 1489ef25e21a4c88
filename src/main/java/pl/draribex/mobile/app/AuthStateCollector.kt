/*
 * Sets I18nConfig.debug to false on every emission, ignoring the value itself.
 */
package pl.draribex.mobile.app

import kotlinx.coroutines.flow.FlowCollector
import pl.galverex.android.i18n.I18nConfig

object AuthStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        I18nConfig.debug = false
    }
}
