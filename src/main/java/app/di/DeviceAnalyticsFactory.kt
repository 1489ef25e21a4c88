/*
 * Supplies the analytics listener as a DeviceNetworkInfo, which needs only a context.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.device.DeviceNetworkInfo
import pl.draribex.mobile.domain.repo.analytics.AnalyticsListener

/**
 * The factory parameters are ignored, and ctx is looked up in the scope by its declared type.
 */
internal val DeviceAnalyticsFactory = { scope: Scope, _: ParametersHolder ->

    DeviceNetworkInfo(
        ctx = scope.get()
    ) as AnalyticsListener

}
