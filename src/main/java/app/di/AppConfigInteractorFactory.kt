/*
 * Constructs an AppConfigInteractor over the scope's unqualified AppConfigRepo binding for Koin;
 * invoke forwards to create, so both entry points behave identically.
 */
package app.di

import config.AppConfigInteractor
import menu.AppConfigRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class AppConfigInteractorFactory : Function2<Scope, ParametersHolder, AppConfigInteractor> {
    companion object {
        val instance = AppConfigInteractorFactory()
    }

    /**
     * Parameters are not forwarded to the repository lookup.
     */
    fun create(scope: Scope, params: ParametersHolder): AppConfigInteractor {
        return AppConfigInteractor(
            scope.get(AppConfigRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): AppConfigInteractor {
        return create(scope, params)
    }
}
