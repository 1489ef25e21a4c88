package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesNumberedUseCase

/**
 * Koin factory; each call builds a new use case, resolving its seasons and season-episodes use
 * cases from the given scope.
 */
internal object SerialProductInteractorFactory : Function2<Scope, ParametersHolder, GetSerialEpisodesNumberedUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSerialEpisodesNumberedUseCase {
        return GetSerialEpisodesNumberedUseCase(
            serialSeasonsUseCase = p1.get(),
            seasonEpisodesUseCase = p1.get(),
        )
    }
}
