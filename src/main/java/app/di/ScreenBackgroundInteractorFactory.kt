/*
 * Produces ScreenBackgroundInteractor over the unqualified ScreenBackgroundRepo in the given
 * scope; SectionBackgroundLoaderFactory also resolves ScreenBackgroundRepo, so both consumers
 * depend on the same binding.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo

internal class ScreenBackgroundInteractorFactory : Function2<Scope, ParametersHolder, ScreenBackgroundInteractor> {
    companion object {
        val instance = ScreenBackgroundInteractorFactory()
    }

    /**
     * Parameters passed by the caller are discarded rather than forwarded.
     */
    fun create(scope: Scope, params: ParametersHolder): ScreenBackgroundInteractor {
        return ScreenBackgroundInteractor(
            scope.get(ScreenBackgroundRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ScreenBackgroundInteractor {
        return create(scope, params)
    }
}
