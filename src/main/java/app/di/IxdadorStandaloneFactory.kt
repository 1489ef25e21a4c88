package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import params.InjectionParameters
import pl.draribex.mobile.domain.interactor.ixdador.IxdaDorConfig

/**
 * Needs nothing from the scope; each call returns a new IxdaDorConfig.
 */
object IxdadorStandaloneFactory : Lambda<IxdaDorConfig>(2), Function2<Scope, InjectionParameters, IxdaDorConfig>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): IxdaDorConfig {
        return IxdaDorConfig()
    }
}
