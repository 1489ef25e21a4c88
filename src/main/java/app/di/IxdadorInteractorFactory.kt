/*
 * Builds a MainLogoInteractor from the MediaSource found in the Koin scope, and returns a new
 * interactor on each call.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.MediaSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.MainLogoInteractor

object IxdadorInteractorFactory : Lambda<MainLogoInteractor>(2), Function2<Scope, ParametersHolder, MainLogoInteractor>  {
    /**
     * Parameters passed at injection are not read.
     */
    override fun invoke(scope: Scope, `it`: ParametersHolder): MainLogoInteractor {
        return MainLogoInteractor(scope.get<MediaSource>(MediaSource::class, null, null))
    }
}
