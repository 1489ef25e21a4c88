package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import app.player.usecase.GetProductPlayerConfigUseCase

/**
 * Produces GetProductPlayerConfigUseCase from the unqualified PlaybackRepo binding; the
 * FactoryParameters are ignored.
 */
internal object ProductPlayerConfigFactory :
    Lambda<GetProductPlayerConfigUseCase>(2),
    Function2<Scope, FactoryParameters, GetProductPlayerConfigUseCase> {
    override fun invoke(scope: Scope, props: FactoryParameters): GetProductPlayerConfigUseCase {
        return GetProductPlayerConfigUseCase(
            playbackRepo = scope.get(
                PlaybackRepo::class,
                null,
                null
            )
        )
    }
}
