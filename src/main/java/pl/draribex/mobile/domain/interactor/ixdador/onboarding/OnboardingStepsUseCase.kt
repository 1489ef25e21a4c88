/*
 * Polls the repository every two seconds for a session's current step and drops EMPTY answers. For
 * each remaining step it fetches the step's banner background and builds an OnboardingPage whose
 * text keys include the step number. The stream never completes by itself, so the subscriber has
 * to dispose it to stop polling.
 */
package pl.draribex.mobile.domain.interactor.ixdador.onboarding

import java.util.concurrent.TimeUnit

import menu.OnboardingRepo
import menu.OnboardingStep

import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo

import io.reactivex.Observable

class OnboardingStepsUseCase(
    private val onboardingRepo: OnboardingRepo,
    private val trackScreenBackgroundUseCase: ScreenBackgroundInteractor
) {

    fun pollOnboardingSteps(sessionId: String): Observable<OnboardingPage> {
        // The first request is sent at once (initial delay 0), then one every 2 s. flatMap lets a
        // slow reply overlap the next tick, so pages may arrive out of order, and an unchanged
        // step is emitted again on every tick.
        return Observable.interval(0L, 2, TimeUnit.SECONDS)
            .flatMap { onboardingRepo.getOnboardingSessionStep(sessionId).toObservable() }
            .filter { step -> step != OnboardingStep.EMPTY }
            .flatMap { step: OnboardingStep ->
                trackScreenBackgroundUseCase.getScreenBackground(ScreenBackgroundRepo.Screen.OnboardingScreen(step.bannerId))
                    .map { screenBackground ->
                        val onboardingStepNumber = step.stepNumber
                        val backgroundUrl = screenBackground.url
                        // For stepNumber 3 the keys become ONBOARDING_STEP_3_TITLE,
                        // ONBOARDING_STEP_3_SUBTITLE and ONBOARDING_STEP_3_SMS_COUNTDOWN.
                        // backgroundUrl is passed by position, so it has to stay in eighth place.
                        OnboardingPage(
                            onboardingStepsTitleKey = "ONBOARDING_STEPS_TITLE",
                            onboardingStepsSubtitleKey = "ONBOARDING_STEPS_SUBTITLE",
                            onboardingStepTitleKey = "ONBOARDING_STEP_${onboardingStepNumber}_TITLE",
                            onboardingStepSubtitleKey = "ONBOARDING_STEP_${onboardingStepNumber}_SUBTITLE",
                            onboardingStepSmsCountDown = "ONBOARDING_STEP_${onboardingStepNumber}_SMS_COUNTDOWN",
                            pageNumber = onboardingStepNumber,
                            totalPages = step.totalSteps,
                            backgroundUrl,
                            loginToken = step.token
                        )
                    }
            }
    }
}
