package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductsInteractor

/**
 * The paid product repository resolved by inferred type; params carries nothing used here.
 */
internal object PaidProductsInteractorFactory {
    fun create(scope: Scope, params: ParametersHolder): PaidProductsInteractor {
        return PaidProductsInteractor(
            scope.get(),
        )
    }
}
