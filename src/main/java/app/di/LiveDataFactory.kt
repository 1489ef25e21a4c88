package app.di

import kotlin.jvm.internal.Lambda
import menu.ContentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.live.IxdaDorItemHolder

/**
 * Each call wraps the ContentRepository from the scope in a new IxdaDorItemHolder.
 */
object LiveDataFactory : Lambda<IxdaDorItemHolder>(2), Function2<Scope, ParametersHolder, IxdaDorItemHolder>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): IxdaDorItemHolder {
        // Throws ClassCastException when the lookup yields another type.
        return IxdaDorItemHolder(scope.get<ContentRepository>(ContentRepository::class, null, null))
    }
}
