/*
 * Builds a ServiceAdapter around the scope's Leanback ItemBridgeAdapter binding, resolved by type
 * with no qualifier or parameters; the ParametersHolder argument is never read.
 */
package app.di

import app.adapter.ServiceAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceAdapterFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ServiceAdapter {
        val bridge: ItemBridgeAdapter = scope.get(ItemBridgeAdapter::class, null, null)
        return ServiceAdapter(bridge)
    }
}
