/*
 * Creates a RecommendationsViewModel backed by the RecommendationsUseCase resolved from the Koin
 * scope, and params is not read.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.recommendation.RecommendationsUseCase
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.RecommendationsViewModel

object SidePanelRecommendationViewModelFactory: (Scope, ParametersHolder) -> RecommendationsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RecommendationsViewModel = create(scope, params)
    /**
     * invoke reaches this same code, so both paths give a new view model per call.
     */
    fun create(scope: Scope, params: ParametersHolder): RecommendationsViewModel = RecommendationsViewModel(
        scope.get<RecommendationsUseCase>()
    )
}
