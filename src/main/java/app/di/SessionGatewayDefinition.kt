package app.di

import app.notification.NotificationCountTracker
import menu.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationCountTracker from the scope's NotificationRepository; resolution fails if no
 * repository is registered there.
 */
@Suppress("unused")
internal object SessionGatewayDefinition : (Scope, ParametersHolder) -> NotificationCountTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationCountTracker =
        NotificationCountTracker(scope.get<NotificationRepository>())
}
