/*
 * Supplies the background for login step two, the code-sent status screen. It subscribes once in
 * init, and LiveData hands the latest value to observers that arrive later.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen.LoginScreen.LoginScreenStepTwo
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class MsisdnLoginStatusBackgroundViewModel(
    trackScreenBackgroundUseCase: ScreenBackgroundInteractor
) : BaseAnalyticsViewModel() {

    private val backgroundState = BackgroundStateHolder(trackScreenBackgroundUseCase, LoginScreenStepTwo)

    /**
     * The subscription is added to the disposables held by the base class, alongside any others it
     * holds.
     */
    init {
        backgroundState.subscribe(disposables)
    }

    fun getBackground() = backgroundState.getLiveData()
}
