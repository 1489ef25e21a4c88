package app.di

import menu.AdBreakRepository
import menu.ProgrammeAdditionalDataRepository
import menu.RecommendationRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.ProgrammeAdditionalDataRepoImpl

/**
 * Builds the same ProgrammeAdditionalDataRepository as repositoryModule, for ServiceModule;
 * parameters are ignored.
 */
val ProgrammeAdditionalDataRepoFactory: (Scope, ParametersHolder) -> ProgrammeAdditionalDataRepository = { scope, _ ->
    ProgrammeAdditionalDataRepoImpl(scope.get<RecommendationRepo>(), scope.get<AdBreakRepository>())
}
