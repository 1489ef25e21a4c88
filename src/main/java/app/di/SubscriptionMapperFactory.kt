package app.di

import app.player.usecase.GetProductPlayListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the playlist use case from the playback repository; caller parameters have no effect.
 */
internal object SubscriptionMapperFactory : Function2<Scope, ParametersHolder, GetProductPlayListUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProductPlayListUseCase {
        return GetProductPlayListUseCase(
            playbackRepo = p1.get(),
        )
    }
}
