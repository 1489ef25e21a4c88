/*
 * Builds a KidModeChecker from two unqualified scope bindings, ProfileRepo and MediaSource; invoke
 * delegates to create, and caller parameters are ignored.
 */
package app.di

import menu.MediaSource
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.KidModeChecker

internal class KidModeCheckerFactory : Function2<Scope, ParametersHolder, KidModeChecker> {
    companion object {
        val instance = KidModeCheckerFactory()
    }

    /**
     * ProfileRepo is resolved first, so a failure there is raised before MediaSource is looked up.
     */
    fun create(scope: Scope, params: ParametersHolder): KidModeChecker {
        return KidModeChecker(
            scope.get(ProfileRepo::class, null, null),
            scope.get(MediaSource::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): KidModeChecker {
        return create(scope, params)
    }
}
