/*
 * Creates a PlaybackMapper per call, injecting the media product mapper that the Koin scope
 * resolves by its parameter type.
 */
package app.di

import app.player.mapper.PlaybackMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackMapperFactory : Function2<Scope, ParametersHolder, PlaybackMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlaybackMapper {
        return PlaybackMapper(
            mediaProductMapper = p1.get(),
        )
    }
}
