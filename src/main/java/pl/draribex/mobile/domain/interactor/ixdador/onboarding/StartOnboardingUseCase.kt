/*
 * Passes the msisdn unchanged to the repository's startOnboardingSession and returns that call's
 * result as is.
 */
package pl.draribex.mobile.domain.interactor.ixdador.onboarding

import menu.OnboardingRepo

class StartOnboardingUseCase(private val onboardingRepo: OnboardingRepo) {

    fun startOnboardingSession(msisdn: String) = onboardingRepo.startOnboardingSession(msisdn)
}
