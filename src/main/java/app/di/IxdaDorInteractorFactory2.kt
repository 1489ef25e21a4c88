/*
 * Koin definition lambda. invoke takes the resolving Scope, fetches one repository from it and
 * hands it straight to the constructor of DeeplinkSubMenuInteractor. The object holds no state of
 * its own.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.MainMenuRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.DeeplinkSubMenuInteractor

/**
 * Builds DeeplinkSubMenuInteractor from the MainMenuRepo in the scope; the supplied
 * ParametersHolder are never read.
 */
internal object IxdaDorInteractorFactory2 :
    Lambda<DeeplinkSubMenuInteractor>(2),
    Function2<Scope, ParametersHolder, DeeplinkSubMenuInteractor> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): DeeplinkSubMenuInteractor {
        // Koin throws if MainMenuRepo has no unqualified binding. Otherwise each call returns a
        // new interactor.
        return DeeplinkSubMenuInteractor(
            scope.get(
                MainMenuRepo::class,
                null,
                null,
            ),
        )
    }
}
