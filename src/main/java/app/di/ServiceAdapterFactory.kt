package app.di

import app.adapter.ServiceAdapter
import menu.ItemBridgeAdapter
import org.koin.core.scope.Scope
import params.FactoryParameters

object ServiceAdapterFactory {
    /**
     * Wraps the scope's ItemBridgeAdapter in a ServiceAdapter; parameters are accepted but never
     * used.
     */
    fun create(scope: Scope, parameters: FactoryParameters): ServiceAdapter {
        val bridge: ItemBridgeAdapter = scope.c(ItemBridgeAdapter::class, null, null)
        return ServiceAdapter(bridge)
    }
}
