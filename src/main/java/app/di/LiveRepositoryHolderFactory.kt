/*
 * Wraps the scope's unqualified LiveRepo in a new LiveRepositoryHolder on every create or invoke
 * call; parameters are accepted for the Function2 signature only.
 */
package app.di

import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.LiveRepositoryHolder

internal class LiveRepositoryHolderFactory : Function2<Scope, ParametersHolder, LiveRepositoryHolder> {
    companion object {
        val instance = LiveRepositoryHolderFactory()
    }

    /**
     * Koin throws if LiveRepo has no definition visible from this scope.
     */
    fun create(scope: Scope, params: ParametersHolder): LiveRepositoryHolder {
        return LiveRepositoryHolder(
            scope.get(LiveRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): LiveRepositoryHolder {
        return create(scope, params)
    }
}
