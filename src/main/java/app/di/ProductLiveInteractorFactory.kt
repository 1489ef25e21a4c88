/*
 * Creates a GetLivesForEpgUseCase over the scope's LiveRepo. Koin calls invoke with the scope and
 * the parameters, and only the scope is read.
 */
package app.di

import kotlin.jvm.internal.Lambda
import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesForEpgUseCase

object ProductLiveInteractorFactory : Lambda<GetLivesForEpgUseCase>(2), Function2<Scope, ParametersHolder, GetLivesForEpgUseCase>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): GetLivesForEpgUseCase {
        return GetLivesForEpgUseCase(scope.get<LiveRepo>(LiveRepo::class, null, null))
    }
}
