package app.di

import android.app.Application
import menu.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.device.DeviceInfoProvider

/**
 * Builds the same DeviceInfo as repositoryModule, for ServiceModule; parameters are ignored.
 */
val DeviceInfoFactory: (Scope, ParametersHolder) -> DeviceInfo = { scope, _ ->
    DeviceInfoProvider(scope.get<Application>())
}
