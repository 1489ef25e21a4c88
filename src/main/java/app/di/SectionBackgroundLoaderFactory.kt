/*
 * Assembles SectionBackgroundLoader from three scope bindings, a trailer playlist provider, the
 * product repository and the screen background repository, each taken without qualifier or
 * parameters.
 */
package app.di

import app.player.usecase.TrailerPlayListProvider
import menu.ProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo
import pl.draribex.mobile.domain.interactor.ixdador.SectionBackgroundLoader

internal class SectionBackgroundLoaderFactory : Function2<Scope, ParametersHolder, SectionBackgroundLoader> {
    companion object {
        val instance = SectionBackgroundLoaderFactory()
    }

    /**
     * Resolution follows constructor order: TrailerPlayListProvider, then ProductRepository, then
     * ScreenBackgroundRepo; the first missing one throws, and the remaining lookups are skipped.
     */
    fun create(scope: Scope, params: ParametersHolder): SectionBackgroundLoader {
        return SectionBackgroundLoader(
            scope.get(TrailerPlayListProvider::class, null, null),
            scope.get(ProductRepository::class, null, null),
            scope.get(ScreenBackgroundRepo::class, null, null)
        )
    }

    override fun invoke(scope: Scope, params: ParametersHolder): SectionBackgroundLoader {
        return create(scope, params)
    }
}
