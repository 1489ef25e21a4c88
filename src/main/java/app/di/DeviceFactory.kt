/*
 * Supplies the connectivity observer as a NetworkConnectivityMonitor.
 */
package app.di

import menu.ConnectivityObserver
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.device.NetworkConnectivityMonitor

/**
 * Both constructor arguments are resolved by their parameter types, the first before the second.
 */
internal val DeviceFactory = { scope: Scope, _: ParametersHolder ->
    NetworkConnectivityMonitor(
        scope.get(),
        scope.get()
    ) as ConnectivityObserver
}
