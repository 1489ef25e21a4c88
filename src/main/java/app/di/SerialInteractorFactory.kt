package app.di

import params.a_2
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase

/**
 * Builds a new instance per call; params is accepted but unused.
 */
internal object SerialInteractorFactory {
    fun create(scope: Scope, params: a_2): GetSeasonEpisodesUseCase {
        return GetSeasonEpisodesUseCase(
            scope.get(),
        )
    }
}
