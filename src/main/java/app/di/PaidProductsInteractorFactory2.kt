/*
 * Fits any place that takes a Koin definition of scope and parameters: each invoke resolves the
 * repository by class, with no qualifier or parameters, and wraps it.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.PaidProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductsInteractor

/**
 * Creates a fresh PaidProductsInteractor per call, wrapping the PaidProductRepository taken from
 * the scope.
 */
object PaidProductsInteractorFactory2 : Lambda<PaidProductsInteractor>(2), Function2<Scope, ParametersHolder, PaidProductsInteractor>  {
    /**
     * The ParametersHolder is never read; a missing repository definition makes the lookup throw.
     */
    override fun invoke(scope: Scope, `it`: ParametersHolder): PaidProductsInteractor {
        // A lookup result of another type throws ClassCastException at this cast.
        return PaidProductsInteractor(scope.get<PaidProductRepository>(PaidProductRepository::class, null, null))
    }
}
