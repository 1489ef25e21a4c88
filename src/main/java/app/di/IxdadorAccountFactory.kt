/*
 * Supplies ServerTimeSync instances to Koin through a shared, field-free Function2 object whose
 * invoke and create paths are identical.
 */
package app.di

import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ServerTimeSync

/**
 * Despite the class name, this produces ServerTimeSync, built over IxdaDorRepository; parameters
 * are unused.
 */
internal class IxdadorAccountFactory : Function2<Scope, ParametersHolder, ServerTimeSync> {
    companion object {
        val instance = IxdadorAccountFactory()
    }

    /**
     * Resolves IxdaDorRepository without a qualifier; a missing binding makes this call throw.
     */
    fun create(scope: Scope, params: ParametersHolder): ServerTimeSync {
        return ServerTimeSync(
            scope.get(IxdaDorRepository::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ServerTimeSync {
        return create(scope, params)
    }
}
