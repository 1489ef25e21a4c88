/*
 * Holds one onboarding screen's text keys, its step position out of the total, its background
 * image URL and a login token that may be null.
 */
package pl.draribex.mobile.domain.interactor.ixdador.onboarding

data class OnboardingPage(
    val onboardingStepsTitleKey: String,
    val onboardingStepsSubtitleKey: String,
    val onboardingStepTitleKey: String,
    val onboardingStepSubtitleKey: String,
    val onboardingStepSmsCountDown: String,
    val pageNumber: Int,
    val totalPages: Int,
    val backgroundUrl: String,
    val loginToken: String?
)
