/*
 * Logs the user out through the repository, then runs the analytics use case only once logout
 * completes without error.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import analytics.SimpleAnalyticsUseCase
import io.reactivex.Completable
import menu.IxdaDorRepository

class LogoutUseCase(
    private val repo: IxdaDorRepository,
    private val startAnalyticsUseCase: SimpleAnalyticsUseCase
) {
    fun logout(): Completable = repo.logoutUser(true)
        .andThen(startAnalyticsUseCase())
}
