/*
 * Loads the login and onboarding screen backgrounds and delivers them to a single observer as
 * InitData, together with the given language and sign-in flag. fetchScreens calls the loader for
 * each screen, zips the two lists into one with the login entries first, and subscribes on the IO
 * scheduler. subscribe maps that combined list into InitData's custom data.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackground
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen
import pl.draribex.mobile.domain.interactor.ixdador.SectionBackgroundLoader
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class SplashScreensSource(
        private val language: String,
        private val signedIn: Boolean
): SingleSource<InitData>, KoinComponent {

    private val interactor: SectionBackgroundLoader by lazy {
        // Fetched from Koin the first time fetchScreens calls the loader.
        getKoin().get(SectionBackgroundLoader::class, null, null)
    }

    private fun fetchScreens(): Single<List<ScreenBackground>> {
        val loginScreens = interactor(Screen.LoginScreen.getLoginName())
        val onboardingScreens = interactor(Screen.OnboardingScreen.getOnboardingName())
        // zip waits for both lists. A failure in either one reaches the observer through onError.
        return Single.zip(
            loginScreens,
            onboardingScreens
        ) { loginList, onboardingList -> loginList + onboardingList }.subscribeOn(Schedulers.io())
    }

    override fun subscribe(observer: SingleObserver<in InitData>) {
        fetchScreens()
                .map { collections -> InitData(language, signedIn, collections) }
                .subscribe({ observer.onSuccess(it) }, { observer.onError(it) })
    }
}
