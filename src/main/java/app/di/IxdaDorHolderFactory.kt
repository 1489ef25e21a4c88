package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorRepoHolder

/**
 * Produces IxdaDorRepoHolder wrapping the unqualified IxdaDorRepository binding; the
 * FactoryParameters are ignored.
 */
internal object IxdaDorHolderFactory :
    Lambda<IxdaDorRepoHolder>(2),
    Function2<Scope, FactoryParameters, IxdaDorRepoHolder> {
    override fun invoke(scope: Scope, props: FactoryParameters): IxdaDorRepoHolder {
        return IxdaDorRepoHolder(
            scope.get(
                IxdaDorRepository::class,
                null,
                null
            )
        )
    }
}
