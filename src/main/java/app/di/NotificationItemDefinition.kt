package app.di

import app.notification.NotificationItemsProvider
import menu.ItemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds NotificationItemsProvider from the scope's ItemViewModel; params are not used here.
 */
@Suppress("unused")
private object NotificationItemDefinition : (Scope, DefinitionParameters) -> NotificationItemsProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters): NotificationItemsProvider =
        NotificationItemsProvider(scope.get<ItemViewModel>())
}
