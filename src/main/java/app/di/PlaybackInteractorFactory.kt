package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import playback.PlaybackInteractor

/**
 * Produces PlaybackInteractor from the unqualified PlaybackRepo binding, the same type
 * ProductPlayerConfigFactory resolves.
 */
internal object PlaybackInteractorFactory :
    Lambda<PlaybackInteractor>(2),
    Function2<Scope, FactoryParameters, PlaybackInteractor> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): PlaybackInteractor {
        return PlaybackInteractor(
            scope.get(
                PlaybackRepo::class,
                null,
                null,
            ),
        )
    }
}
