package app.di

import app.notification.NotificationCountTracker
import menu.ItemBridgeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationCountTracker from the scope's ItemBridgeAdapter; resolution fails if no
 * adapter is registered there.
 */
@Suppress("unused")
private object SessionGatewayDefinition : (Scope, ParametersHolder) -> NotificationCountTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationCountTracker =
        NotificationCountTracker(scope.get<ItemBridgeAdapter>())
}
