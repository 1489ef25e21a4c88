/*
 * Builds a MainMenuUpdateUseCase by resolving four bindings by type from the given scope with no
 * qualifier; the ParametersHolder argument is never read.
 */
package app.di

import menu.MainMenuRepo
import menu.MediaSource
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase

object CatalogInteractorFactory {
    /**
     * Each scope.get call throws if its type has no binding, so all four types must be resolvable
     * before this runs.
     */
    fun create(scope: Scope, parameters: ParametersHolder): MainMenuUpdateUseCase {
        val repo: MainMenuRepo = scope.get(MainMenuRepo::class, null, null)
        val profile: ProfileRepo = scope.get(ProfileRepo::class, null, null)
        val source: MediaSource = scope.get(MediaSource::class, null, null)
        val logger: Logger = scope.get(Logger::class, null, null)
        return MainMenuUpdateUseCase(repo, profile, source, logger)
    }
}
