/*
 * Koin definition lambda. invoke resolves a single repository from the scope it is given and wraps
 * it in a LiveRepositoryHolder. Nothing is cached in this object, so every call builds a new
 * holder.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.LiveRepositoryHolder

/**
 * Produces LiveRepositoryHolder wrapping the unqualified ContentRepository binding; the
 * ParametersHolder are ignored.
 */
internal object LiveInteractorFactory2 :
    Lambda<LiveRepositoryHolder>(2),
    Function2<Scope, ParametersHolder, LiveRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): LiveRepositoryHolder {
        // Resolution throws if ContentRepository is not bound, so the holder is never built with a
        // missing repository.
        return LiveRepositoryHolder(
            scope.get(
                ContentRepository::class,
                null,
                null,
            ),
        )
    }
}
