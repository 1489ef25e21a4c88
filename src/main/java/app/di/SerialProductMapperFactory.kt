package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.SerialEpisodeNavigator

/**
 * The navigator needs both the content repository and the bookmark repository; either missing
 * binding fails the whole factory.
 */
internal object SerialProductMapperFactory : Function2<Scope, ParametersHolder, SerialEpisodeNavigator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SerialEpisodeNavigator {
        return SerialEpisodeNavigator(
            repo = p1.get(),
            bookmarkRepo = p1.get(),
        )
    }
}
