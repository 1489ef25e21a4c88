/*
 * Builds GetTheClosestAvailableEpisodeUseCase from the content and bookmark repositories plus the
 * paid-products-with-login-state use case, all taken from the scope.
 */
package app.di

import menu.BookmarkRepository
import menu.ContentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetTheClosestAvailableEpisodeUseCase

@Suppress("unused")
internal object SerialProductDefinition :
    (Scope, ParametersHolder) -> GetTheClosestAvailableEpisodeUseCase {
    /**
     * The third dependency is itself built from PaidProductRepository and SignInStatusUseCase, so
     * resolving it also needs those two types to be resolvable.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetTheClosestAvailableEpisodeUseCase =
        GetTheClosestAvailableEpisodeUseCase(
            scope.get<ContentRepository>(),
            scope.get<BookmarkRepository>(),
            scope.get<TrackPaidProductsWithLoginStateUseCase>()
        )
}
