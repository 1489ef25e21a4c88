/*
 * Builds an AdSessionController by resolving the unqualified AccountSource from the given scope;
 * invoke just delegates to create, and the parameters are never read.
 */
package app.di

import app.ads.AdSessionController
import menu.AccountSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class AdSessionControllerFactory : Function2<Scope, ParametersHolder, AdSessionController> {
    companion object {
        /**
         * The class has no fields, so one shared instance can serve every definition that uses it.
         */
        val instance = AdSessionControllerFactory()
    }

    fun create(scope: Scope, params: ParametersHolder): AdSessionController {
        return AdSessionController(
            scope.get(AccountSource::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): AdSessionController {
        return create(scope, params)
    }
}
