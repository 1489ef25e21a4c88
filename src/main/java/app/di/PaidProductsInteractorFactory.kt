package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductsInteractor

/**
 * Two arguments resolved by inferred type; params carries nothing used here.
 */
internal object PaidProductsInteractorFactory {
    fun create(scope: Scope, params: a_2): PaidProductsInteractor {
        return PaidProductsInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
