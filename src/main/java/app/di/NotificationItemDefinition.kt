package app.di

import menu.SystemNotificationRepo
import notification.SystemNotificationUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SystemNotificationUpdateUseCase from the scope's SystemNotificationRepo; params are not used here.
 */
@Suppress("unused")
internal object NotificationItemDefinition : (Scope, ParametersHolder) -> SystemNotificationUpdateUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SystemNotificationUpdateUseCase =
        SystemNotificationUpdateUseCase(scope.get<SystemNotificationRepo>())
}
