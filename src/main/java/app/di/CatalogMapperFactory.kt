/*
 * Creates a SerialProductMapper per call, resolving the resource provider from the Koin scope by
 * the constructor's parameter type.
 */
package app.di

import app.player.mapper.SerialProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogMapperFactory : Function2<Scope, ParametersHolder, SerialProductMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SerialProductMapper {
        return SerialProductMapper(
            resourceProvider = p1.get(),
        )
    }
}
