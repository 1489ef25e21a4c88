/*
 * Assembles ProfileManagementViewModel from twelve dependencies resolved by type in a Koin scope:
 * profile limits, profile observation and editing use cases, the auth token store, logout, secured
 * access and two analytics helpers. Nothing is read from params. invoke forwards to create, which
 * can also be called directly.
 */
package app.di4

import analytics.PairAnalyticsUseCase
import analyticslisteners.AnalyticsController
import auth.AuthTokenStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfileNameLengthUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveAllProfilesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetMaxProfilesCountUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.RemoveProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.SaveProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.SelectProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SecuredAccessFlow
import pl.draribex.mobile.tv.ui.gui.profile.ProfileManagementViewModel

object ProfileScreenViewModelFactory: (Scope, ParametersHolder) -> ProfileManagementViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileManagementViewModel = create(scope, params)
    /**
     * Each scope.get is driven only by its type argument, so the lookups must line up with the
     * constructor's parameter order. A dependency the scope cannot resolve makes this call fail
     * before any view model is created.
     */
    fun create(scope: Scope, params: ParametersHolder): ProfileManagementViewModel = ProfileManagementViewModel(
        scope.get<GetMaxProfilesCountUseCase>(),
        scope.get<GetMaxProfileNameLengthUseCase>(),
        scope.get<ObserveAllProfilesUseCase>(),
        scope.get<ObserveCurrentProfileUseCase>(),
        scope.get<SaveProfileUseCase>(),
        scope.get<RemoveProfileUseCase>(),
        scope.get<SelectProfileUseCase>(),
        scope.get<AuthTokenStore>(),
        scope.get<LogoutUseCase>(),
        scope.get<PairAnalyticsUseCase>(),
        scope.get<SecuredAccessFlow>(),
        scope.get<AnalyticsController>()
    )
}
