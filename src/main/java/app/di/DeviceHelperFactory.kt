/*
 * Supplies the device info source as a DeviceInfoHolder.
 */
package app.di

import app.error.DeviceInfoAware
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.device.DeviceInfoHolder

/**
 * Its single dependency comes from the scope, and the factory parameters are unused.
 */
internal val DeviceHelperFactory = { scope: Scope, _: ParametersHolder ->
    DeviceInfoHolder(scope.get()) as DeviceInfoAware
}
