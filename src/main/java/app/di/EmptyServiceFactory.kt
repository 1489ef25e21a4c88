/*
 * Supplies a PushTokenSender as a new MobilePushTokenSender, using neither the scope nor the
 * parameters.
 */
package app.di

import app.push.MobilePushTokenSender
import menu.PushTokenSender
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val EmptyServiceFactory: (Scope, ParametersHolder) -> PushTokenSender = { _, _ ->
    MobilePushTokenSender()
}
