package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInitUseCase

/**
 * One scope lookup by type; params carries nothing used here.
 */
internal object ApiInfoInitFactory {
    fun create(scope: Scope, params: a_2): ApiInfoInitUseCase {
        return ApiInfoInitUseCase(
            scope.get(),
        )
    }
}
