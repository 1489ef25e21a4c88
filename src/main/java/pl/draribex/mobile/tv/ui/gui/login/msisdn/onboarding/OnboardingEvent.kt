/*
 * Closed set of states the onboarding view model publishes: loading, a polled page to show, a
 * successful login, or a failure.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

import pl.draribex.mobile.domain.interactor.ixdador.onboarding.OnboardingPage

sealed class OnboardingEvent {

    object LoginSuccess : OnboardingEvent()

    object Loading : OnboardingEvent()

    class PageLoaded(val onboardingPage: OnboardingPage) : OnboardingEvent()

    class Error(val exception: Throwable) : OnboardingEvent()
}
