/*
 * Koin definition lambda that wraps a repository taken from the resolving scope in a holder
 * object. invoke is the only entry point and keeps no state between calls, so every call yields a
 * separate holder.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorRepoHolder

/**
 * Produces IxdaDorRepoHolder wrapping the unqualified IxdaDorRepository binding; the
 * ParametersHolder are ignored.
 */
internal object IxdaDorHolderFactory :
    Lambda<IxdaDorRepoHolder>(2),
    Function2<Scope, ParametersHolder, IxdaDorRepoHolder> {
    override fun invoke(scope: Scope, props: ParametersHolder): IxdaDorRepoHolder {
        // Koin throws here if IxdaDorRepository is not bound.
        return IxdaDorRepoHolder(
            scope.get(
                IxdaDorRepository::class,
                null,
                null
            )
        )
    }
}
