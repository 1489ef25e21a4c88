/*
 * Supplies the app config repository, which is built without any dependencies.
 */
package app.di

import menu.AppConfigRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.appconfig.AppConfigRepoImpl

/**
 * The cast makes the lambda's result type AppConfigRepo instead of the implementation class.
 */
internal val AppConfigRepoFactory = { _: Scope, _: ParametersHolder ->
    AppConfigRepoImpl() as AppConfigRepo
}
