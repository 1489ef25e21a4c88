/*
 * Builds PlayerConfigForItemUseCase, which takes a single GetProductPlayerConfigUseCase resolved
 * from the scope without qualifier; the incoming ParametersHolder is not read or forwarded.
 */
package app.di

import app.player.usecase.GetProductPlayerConfigUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.model.player.PlayerConfigForItemUseCase

internal class PlayerConfigForItemUseCaseFactory : Function2<Scope, ParametersHolder, PlayerConfigForItemUseCase> {
    companion object {
        val instance = PlayerConfigForItemUseCaseFactory()
    }

    /**
     * A missing GetProductPlayerConfigUseCase definition surfaces here as a Koin resolution error.
     */
    fun create(scope: Scope, params: ParametersHolder): PlayerConfigForItemUseCase {
        return PlayerConfigForItemUseCase(
            scope.get(GetProductPlayerConfigUseCase::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerConfigForItemUseCase {
        return create(scope, params)
    }
}
