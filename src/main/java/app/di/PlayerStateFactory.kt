/*
 * Creates a PlayerConfigMapper with no dependencies, ignoring both scope and parameters;
 * PlayerSessionFactory asks the scope for this type.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.model.player.PlayerConfigMapper

internal data object PlayerStateFactory : (Scope, ParametersHolder) -> PlayerConfigMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlayerConfigMapper = PlayerConfigMapper()
}
