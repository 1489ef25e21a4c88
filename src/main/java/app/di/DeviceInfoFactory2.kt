/*
 * Supplies the device info repository as a HevcAdaptivePlaybackChecker.
 */
package app.di

import menu.DeviceInfoRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.device.HevcAdaptivePlaybackChecker

/**
 * The checker's one dependency is resolved from the scope by its parameter type.
 */
internal val DeviceInfoFactory2 = { scope: Scope, _: ParametersHolder ->
    HevcAdaptivePlaybackChecker(scope.get()) as DeviceInfoRepo
}
