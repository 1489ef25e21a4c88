package app.di

import app.notification.NotificationCountTracker
import menu.ItemBridgeAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds NotificationCountTracker from the scope's ItemBridgeAdapter; resolution fails if no
 * adapter is registered there.
 */
@Suppress("unused")
private object SessionGatewayDefinition : (Scope, DefinitionParameters) -> NotificationCountTracker {
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationCountTracker =
        NotificationCountTracker(scope.get<ItemBridgeAdapter>())
}
