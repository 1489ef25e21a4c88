/*
 * Supplies OnboardingStepsUseCase to Koin. invoke resolves an onboarding repository and a
 * screen-background interactor from the given scope and passes each by name. The ParametersHolder
 * is not read.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.OnboardingRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.onboarding.OnboardingStepsUseCase

internal object OnboardingFactory :
    Lambda<OnboardingStepsUseCase>(2),
    Function2<Scope, ParametersHolder, OnboardingStepsUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): OnboardingStepsUseCase {
        // ScreenBackgroundInteractor fills trackScreenBackgroundUseCase. Koin throws if either
        // binding is missing, and each call builds a new use case.
        return OnboardingStepsUseCase(
            onboardingRepo = scope.get(
                OnboardingRepo::class,
                null,
                null
            ),
            trackScreenBackgroundUseCase = scope.get(
                ScreenBackgroundInteractor::class,
                null,
                null
            )
        )
    }
}
