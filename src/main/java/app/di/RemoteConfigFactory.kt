/*
 * Builds a RecommendationsFetcher from the scope's ContentRepository binding, resolved with no
 * qualifier or parameters; the ParametersHolder argument is never read.
 */
package app.di

import app.recommendations.RecommendationsFetcher
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RemoteConfigFactory {
    fun create(scope: Scope, parameters: ParametersHolder): RecommendationsFetcher {
        val repo: ContentRepository = scope.get(ContentRepository::class, null, null)
        return RecommendationsFetcher(repo)
    }
}
