/*
 * Builds a GetPaidProductsUseCase from the scope's PaidProductRepository and TokenChecker
 * bindings, resolved by type without a qualifier; the ParametersHolder argument is never read.
 */
package app.di

import menu.PaidProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase

object PaymentInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): GetPaidProductsUseCase {
        val paidProductRepository: PaidProductRepository = scope.get(PaidProductRepository::class, null, null)
        val tokenChecker: TokenChecker = scope.get(TokenChecker::class, null, null)
        // The repository comes first and the token checker second, matching the constructor's
        // positional order.
        return GetPaidProductsUseCase(paidProductRepository, tokenChecker)
    }
}
