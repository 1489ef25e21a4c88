/*
 * Builds StartOnboardingUseCase from the OnboardingRepo resolved in the given scope; the factory
 * holds no state, so its single companion instance may be shared across definitions.
 */
package app.di

import menu.OnboardingRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.onboarding.StartOnboardingUseCase

internal class StartOnboardingUseCaseFactory : Function2<Scope, ParametersHolder, StartOnboardingUseCase> {
    companion object {
        val instance = StartOnboardingUseCaseFactory()
    }

    /**
     * No qualifier is used, and params is not forwarded.
     */
    fun create(scope: Scope, params: ParametersHolder): StartOnboardingUseCase {
        return StartOnboardingUseCase(
            scope.get(OnboardingRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): StartOnboardingUseCase {
        return create(scope, params)
    }
}
