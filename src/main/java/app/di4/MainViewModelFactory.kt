/*
 * Assembles the MainViewModel from ten dependencies resolved through a Koin scope. The object
 * doubles as a (Scope, ParametersHolder) function whose invoke hands straight to create, so both
 * entry points behave identically.
 */
package app.di4

import analytics.NamedAnalyticsUseCase
import analyticslisteners.AnalyticsController
import notification.SystemNotificationUpdateUseCase
import permission.GetExitPermissionUseCase
import menu.BookmarkRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.MainLogoInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.ObserveLanguageInteractor
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel

object MainViewModelFactory : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel = create(scope, params)
    /**
     * No caller-supplied parameters are used. Each dependency is fetched by type alone, with no
     * qualifier, so whatever definition the scope binds for that type is what the view model
     * receives.
     */
    fun create(scope: Scope, params: ParametersHolder): MainViewModel = MainViewModel(
        scope.get<BookmarkRepository>(),
        scope.get<ObserveLanguageInteractor>(),
        scope.get<GetExitPermissionUseCase>(),
        scope.get<SignInStatusUseCase>(),
        scope.get<MainLogoInteractor>(),
        scope.get<SystemNotificationUpdateUseCase>(),
        scope.get<MainMenuUpdateUseCase>(),
        scope.get<NamedAnalyticsUseCase>(),
        scope.get<LogoutUseCase>(),
        scope.get<AnalyticsController>(),
    )
}
