/*
 * Turns the scope's ContentRepository into a new ProductFetchInteractor on each call. The factory
 * object holds no state, so its single instance can serve every resolution.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor

object ProductFetchFactory : Lambda<ProductFetchInteractor>(2), Function2<Scope, ParametersHolder, ProductFetchInteractor>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): ProductFetchInteractor {
        return ProductFetchInteractor(scope.get<ContentRepository>(ContentRepository::class, null, null))
    }
}
