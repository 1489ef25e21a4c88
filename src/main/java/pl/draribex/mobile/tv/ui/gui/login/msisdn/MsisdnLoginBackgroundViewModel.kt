/*
 * Supplies the background for login step one. It subscribes in init, so loading starts when the
 * view model is created. LiveData replays the latest value to any fragment that observes later.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen.LoginScreen.LoginScreenStepOne
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class MsisdnLoginBackgroundViewModel(
    trackScreenBackgroundUseCase: ScreenBackgroundInteractor
) : BaseAnalyticsViewModel() {

    private val backgroundState =
        BackgroundStateHolder(trackScreenBackgroundUseCase, LoginScreenStepOne)

    /**
     * The subscription is added to the disposables held by the base class rather than owned here.
     */
    init {
        backgroundState.subscribe(disposables)
    }

    fun getBackground() = backgroundState.getLiveData()
}
