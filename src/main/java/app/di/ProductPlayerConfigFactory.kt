/*
 * Koin definition lambda. invoke resolves one repository from the scope it receives and passes it
 * by name to the player-config use case. The object holds nothing between calls, so every call
 * builds a separate instance.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.player.usecase.GetProductPlayerConfigUseCase

/**
 * Produces GetProductPlayerConfigUseCase from the unqualified PlaybackRepo binding; the
 * ParametersHolder are ignored.
 */
internal object ProductPlayerConfigFactory :
    Lambda<GetProductPlayerConfigUseCase>(2),
    Function2<Scope, ParametersHolder, GetProductPlayerConfigUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): GetProductPlayerConfigUseCase {
        // A missing PlaybackRepo binding makes Koin throw before the use case is constructed.
        return GetProductPlayerConfigUseCase(
            playbackRepo = scope.get(
                PlaybackRepo::class,
                null,
                null
            )
        )
    }
}
