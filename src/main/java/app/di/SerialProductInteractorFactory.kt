package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesNumberedUseCase

/**
 * Koin factory; each call builds a new use case, resolving its repository and logger from the
 * given scope.
 */
internal object SerialProductInteractorFactory : Function2<Scope, ParametersHolder, GetSerialEpisodesNumberedUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSerialEpisodesNumberedUseCase {
        return GetSerialEpisodesNumberedUseCase(
            productsRepository = p1.get(),
            logger = p1.get(),
        )
    }
}
