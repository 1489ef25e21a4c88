package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.bundles.BundlesSectionUseCase

/**
 * The bundles section use case gets only the bundle repository; parameters passed in are
 * ignored.
 */
internal object BundleInteractorFactory : Function2<Scope, ParametersHolder, BundlesSectionUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BundlesSectionUseCase {
        return BundlesSectionUseCase(
            repo = p1.get(),
        )
    }
}
