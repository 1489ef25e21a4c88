/*
 * Assembles GetLivesWithEpgUseCase from four other use cases, each fetched from the same scope
 * without qualifier or parameters; invoke delegates to create, and the incoming parameters are
 * dropped.
 */
package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.SaveLivesForEpgUseCase

internal class GetLivesWithEpgUseCaseFactory : Function2<Scope, ParametersHolder, GetLivesWithEpgUseCase> {
    companion object {
        val instance = GetLivesWithEpgUseCaseFactory()
    }

    /**
     * Lookups run left to right in constructor order (lives, EPG by date, paid products,
     * save-for-EPG); the first unresolvable type throws, and the later ones are not attempted.
     */
    fun create(scope: Scope, params: ParametersHolder): GetLivesWithEpgUseCase {
        return GetLivesWithEpgUseCase(
            scope.get(GetLivesUseCase::class, null, null),
            scope.get(GetEpgByDateUseCase::class, null, null),
            scope.get(GetPaidProductsUseCase::class, null, null),
            scope.get(SaveLivesForEpgUseCase::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): GetLivesWithEpgUseCase {
        return create(scope, params)
    }
}
