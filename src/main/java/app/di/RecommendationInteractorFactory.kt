/*
 * Supplies RecommendationsUseCase to Koin. invoke resolves three unqualified bindings from the
 * given scope and passes each to a named constructor parameter. The ParametersHolder is never
 * read, and every call builds a new use case.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.AnonymousUserRepo
import menu.RecommendationRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase
import pl.draribex.mobile.domain.interactor.ixdador.recommendation.RecommendationsUseCase

internal object RecommendationInteractorFactory :
    Lambda<RecommendationsUseCase>(2),
    Function2<Scope, ParametersHolder, RecommendationsUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): RecommendationsUseCase {
        // The names differ from the types: GetCurrentProfileIdUseCase fills
        // getProfileIdOrMinIntUseCase, and AnonymousUserRepo fills uidRepo. That use case is
        // itself resolvable from the graph, and ProfileHolderFactory can build it from
        // ProfileRepo. Any unbound type makes Koin throw.
        return RecommendationsUseCase(
            recommendationRepo = scope.get(
                RecommendationRepo::class,
                null,
                null
            ),
            getProfileIdOrMinIntUseCase = scope.get(
                GetCurrentProfileIdUseCase::class,
                null,
                null
            ),
            uidRepo = scope.get(
                AnonymousUserRepo::class,
                null,
                null
            )
        )
    }
}
