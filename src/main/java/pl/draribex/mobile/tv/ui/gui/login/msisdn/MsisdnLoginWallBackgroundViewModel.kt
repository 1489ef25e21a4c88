/*
 * Supplies the background for the login wall, step zero. It subscribes once in init, and LiveData
 * replays the latest value to the wall fragment whenever it observes.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen.LoginScreen.LoginScreenStepZero
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class MsisdnLoginWallBackgroundViewModel(
    trackScreenBackgroundUseCase: ScreenBackgroundInteractor
) : BaseAnalyticsViewModel() {

    private val backgroundState = BackgroundStateHolder(trackScreenBackgroundUseCase, LoginScreenStepZero)

    /**
     * The subscription is added to the disposables held by the base class, like the other login
     * steps.
     */
    init {
        backgroundState.subscribe(disposables)
    }

    fun getBackground() = backgroundState.getLiveData()
}
