/*
 * Constructs an AppConfigProvider from the AppConfigRepo resolved in the given scope, with no
 * qualifier and no parameters; implementing Function2 lets the shared instance serve as a
 * definition lambda.
 */
package app.di

import config.AppConfigProvider
import menu.AppConfigRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class AppConfigProviderFactory : Function2<Scope, ParametersHolder, AppConfigProvider> {
    companion object {
        val instance = AppConfigProviderFactory()
    }

    fun create(scope: Scope, params: ParametersHolder): AppConfigProvider {
        return AppConfigProvider(
            scope.get(AppConfigRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): AppConfigProvider {
        return create(scope, params)
    }
}
