/*
 * Builds a DeviceContext from the scope and ignores the parameters.
 */
package app.di

import device.DeviceContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each scope.get() looks up the type that constructor argument expects.
 */
internal val DeviceContextFactory = { scope: Scope, _: ParametersHolder ->

    DeviceContext(
        scope.get(),
        scope.get()
    ) as DeviceContext

}
