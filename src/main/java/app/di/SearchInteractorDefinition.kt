/*
 * Composes SearchUseCase from five narrower use cases resolved from the scope: live search, search
 * over all content, live-channel search, EPG by date and paid products.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchAllUseCase
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchLiveChannelsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchLivesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchUseCase

@Suppress("unused")
internal object SearchInteractorDefinition : (Scope, ParametersHolder) -> SearchUseCase {
    /**
     * Arguments bind by position to the SearchUseCase constructor, and each of the five types
     * needs its own definition in the scope, or the get for that type throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchUseCase =
        SearchUseCase(
            scope.get<SearchLivesUseCase>(),
            scope.get<SearchAllUseCase>(),
            scope.get<SearchLiveChannelsUseCase>(),
            scope.get<GetEpgByDateUseCase>(),
            scope.get<GetPaidProductsUseCase>()
        )
}
