/*
 * Declares storage for lists of screen backgrounds keyed by screen name: one call saves a list and
 * returns a Single<Boolean>, another tracks the stored list as an Observable. The sealed Screen
 * type pairs a name with an index. Onboarding screens use the name "onboarding" and index -1, and
 * the three login steps share the name "login" with indices 0, 1 and 2.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Observable
import io.reactivex.Single

interface ScreenBackgroundRepo {

    fun saveScreenBackgroundList(screenName: String, screenBackgroundList: List<ScreenBackground>): Single<Boolean>
    fun trackScreenBackgroundList(screenName: String): Observable<List<ScreenBackground>>

    sealed class Screen(val name: String, val index: Int) {

        // Each instance carries its own id, but every instance gets the same name and index.
        class OnboardingScreen(val id: String) : Screen(getOnboardingName(), -1) {
            companion object {
                private val ONBOARDING_NAME = "onboarding"
                fun getOnboardingName() = ONBOARDING_NAME
            }
        }

        sealed class LoginScreen(index: Int) : Screen(LOGIN_NAME, index) {
            object LoginScreenStepZero : LoginScreen(0)
            object LoginScreenStepOne : LoginScreen(1)
            object LoginScreenStepTwo : LoginScreen(2)

            companion object {
                private val LOGIN_NAME = "login"
                fun getLoginName() = LOGIN_NAME
            }
        }
    }
}
