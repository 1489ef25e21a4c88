/*
 * Pairs the scope's CategoryRepo and ProductRepository in a new SectionRepoPair on each call, so
 * both lookups must succeed for a result.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.CategoryRepo
import menu.ProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionRepoPair

object ProductSectionInteractorFactory : Lambda<SectionRepoPair>(2), Function2<Scope, ParametersHolder, SectionRepoPair>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): SectionRepoPair {
        // The category repository goes in as the first constructor argument and the product
        // repository as the second. Both are resolved before construction.
        return SectionRepoPair(scope.get<CategoryRepo>(CategoryRepo::class, null, null), scope.get<ProductRepository>(ProductRepository::class, null, null))
    }
}
