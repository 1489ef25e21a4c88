package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorConfig

/**
 * Needs nothing from the scope; each call returns a new IxdaDorConfig.
 */
object IxdadorStandaloneFactory : Lambda<IxdaDorConfig>(2), Function2<Scope, ParametersHolder, IxdaDorConfig>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): IxdaDorConfig {
        return IxdaDorConfig()
    }
}
