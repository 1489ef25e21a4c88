package app.di

import app.notification.NotificationItemsProvider
import menu.ItemViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds NotificationItemsProvider from the scope's ItemViewModel; params are not used here.
 */
@Suppress("unused")
private object NotificationItemDefinition : (Scope, ParametersHolder) -> NotificationItemsProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationItemsProvider =
        NotificationItemsProvider(scope.get<ItemViewModel>())
}
