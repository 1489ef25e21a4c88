/*
 * Makes a SectionRepoHolder from the ProductRepository found in the Koin scope. Each resolution
 * gets one new holder, and any injection parameters are ignored.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.ProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionRepoHolder

object ProductSectionFactory : Lambda<SectionRepoHolder>(2), Function2<Scope, ParametersHolder, SectionRepoHolder>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): SectionRepoHolder {
        return SectionRepoHolder(scope.get<ProductRepository>(ProductRepository::class, null, null))
    }
}
