package app.di

import functions.Function2
import kotlin.jvm.internal.Lambda
import menu.MainMenuRepo
import org.koin.core.scope.Scope
import params.FactoryParameters
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor

/**
 * Builds DeeplinkSubMenuInteractor from the MainMenuRepo in the scope; the supplied
 * FactoryParameters are never read.
 */
internal object IxdaDorInteractorFactory2 :
    Lambda<DeeplinkSubMenuInteractor>(2),
    Function2<Scope, FactoryParameters, DeeplinkSubMenuInteractor> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): DeeplinkSubMenuInteractor {
        // scope.get with null qualifier and null parameters resolves the default, unqualified
        // MainMenuRepo binding.
        return DeeplinkSubMenuInteractor(
            scope.get(
                MainMenuRepo::class,
                null,
                null,
            ),
        )
    }
}
