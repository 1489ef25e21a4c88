/*
 * Koin factory wrapping the scope's product repository in a new ProductRepoHolder on every call;
 * the parameter holder p2 is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductRepoHolder

internal object ProductInteractorFactory2 : Function2<Scope, ParametersHolder, ProductRepoHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProductRepoHolder {
        return ProductRepoHolder(
            repo = p1.get(),
        )
    }
}
