package app.di

import kotlin.jvm.internal.Lambda
import menu.IxdadorApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.ActivePromotionInteractor

/**
 * Builds ActivePromotionInteractor directly on the scoped IxdadorApi; one new instance per call.
 */
object IxdadorLiveFactory : Lambda<ActivePromotionInteractor>(2), Function2<Scope, ParametersHolder, ActivePromotionInteractor>  {
    override fun invoke(scope: Scope, `it`: ParametersHolder): ActivePromotionInteractor {
        // The cast throws if the lookup returns a non-IxdadorApi.
        return ActivePromotionInteractor(scope.get<IxdadorApi>(IxdadorApi::class, null, null))
    }
}
