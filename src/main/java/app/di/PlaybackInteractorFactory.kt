/*
 * Koin definition lambda that builds PlaybackInteractor from the unqualified PlaybackRepo binding
 * in the given scope. The ParametersHolder is never read.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.PlaybackRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import playback.PlaybackInteractor

internal object PlaybackInteractorFactory :
    Lambda<PlaybackInteractor>(2),
    Function2<Scope, ParametersHolder, PlaybackInteractor> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): PlaybackInteractor {
        // Koin throws if PlaybackRepo is unbound, and each call otherwise yields a new interactor.
        return PlaybackInteractor(
            scope.get(
                PlaybackRepo::class,
                null,
                null,
            ),
        )
    }
}
