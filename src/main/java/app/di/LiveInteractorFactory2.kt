package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.ContentRepository
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.live.LiveRepositoryHolder

/**
 * Produces LiveRepositoryHolder wrapping the unqualified ContentRepository binding; the
 * FactoryParameters are ignored.
 */
internal object LiveInteractorFactory2 :
    Lambda<LiveRepositoryHolder>(2),
    Function2<Scope, FactoryParameters, LiveRepositoryHolder> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): LiveRepositoryHolder {
        return LiveRepositoryHolder(
            scope.get(
                ContentRepository::class,
                null,
                null,
            ),
        )
    }
}
