/*
 * Creates a PlaylistSegmentBuilder with its no-argument constructor, touching neither the scope
 * nor the parameters; each call returns a new builder.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.model.player.PlaylistSegmentBuilder

internal data object PlayerModelFactory : (Scope, ParametersHolder) -> PlaylistSegmentBuilder {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlaylistSegmentBuilder = PlaylistSegmentBuilder()
}
