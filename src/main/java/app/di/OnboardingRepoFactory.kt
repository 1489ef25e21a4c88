/*
 * Supplies the onboarding repository as an OnboardingRepoImpl.
 */
package app.di

import menu.OnboardingRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.OnboardingRepoImpl

/**
 * One scoped dependency is injected, and the factory parameters are not used.
 */
internal val OnboardingRepoFactory = { scope: Scope, _: ParametersHolder ->
    OnboardingRepoImpl(scope.get()) as OnboardingRepo
}
