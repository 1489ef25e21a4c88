package app.di

import kotlin.jvm.internal.Lambda
import menu.IxdadorApi
import org.koin.core.scope.Scope
import params.InjectionParameters
import pl.draribex.mobile.domain.interactor.ixdador.ActivePromotionInteractor

/**
 * Builds ActivePromotionInteractor directly on the scoped IxdadorApi; one new instance per call.
 */
object IxdadorLiveFactory : Lambda<ActivePromotionInteractor>(2), Function2<Scope, InjectionParameters, ActivePromotionInteractor>  {
    override fun invoke(scope: Scope, `it`: InjectionParameters): ActivePromotionInteractor {
        // The cast throws if the lookup returns a non-IxdadorApi.
        return ActivePromotionInteractor(scope.c(IxdadorApi::class, null, null) as IxdadorApi)
    }
}
