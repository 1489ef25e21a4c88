/*
 * Builds the RecommendationRepo from two services resolved in the scope, passing the edge
 * recommendations service and then the remote service to the constructor. Parameters are unused.
 */
package app.di

import menu.RecommendationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.RecommendationRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.EdgeRecommendationsService
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

val RecommendationRepoFactory: (Scope, ParametersHolder) -> RecommendationRepo = { scope, _ ->
    RecommendationRepoImpl(
        scope.get<EdgeRecommendationsService>(),
        scope.get<IxdaDorRemoteService>()
    )
}
