package pl.draribex.mobile.tv.ui.gui.splash

import pl.draribex.mobile.domain.interactor.ixdador.Screen
import pl.draribex.mobile.domain.interactor.ixdador.SectionBackgroundLoader

/**
 * Emits init data holding the login and onboarding section backgrounds for the given language and
 * sign-in state.
 */
class SplashScreensSource(
        private val language: String,
        private val signedIn: Boolean
): wa.y_2<InitData>, ed.a_2 {

    private val interactor: SectionBackgroundLoader by lazy {
        getKoin().d().b().c(SectionBackgroundLoader::class, null, null)
    }

    private fun fetchScreens(): wa.u_2<List<Any?>> {
        val loginScreens = interactor.loadSectionBackgrounds(Screen.Section.LoginScreen.getScreenId())
        val onboardingScreens = interactor.loadSectionBackgrounds(Screen.Section.OnboardingScreen.getScreenId())
        return wa.u_2.O(
            loginScreens,
            onboardingScreens
        ) { loginList, onboardingList -> loginList + onboardingList }.I(ib.a_2.c())
    }

    override fun a(observer: wa.w_2<in InitData>) {
        fetchScreens()
                .A { collections -> InitData(language, signedIn, collections) }
                .G({ observer.c(it) }, { observer.b(it) })
    }
}
