/*
 * Wires GetLivesForDateUseCase into Koin. invoke resolves four unqualified bindings from the scope
 * it is given and passes each one to a named constructor parameter. The ParametersHolder is never
 * read, and nothing is kept between calls, so each call builds a new use case.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.payments.GetPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesForDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesUseCase

/**
 * A stateless singleton object, so a single instance can serve every resolution.
 */
internal object LiveProductInteractorFactory :
    Lambda<GetLivesForDateUseCase>(2),
    Function2<Scope, ParametersHolder, GetLivesForDateUseCase> {
    override fun invoke(scope: Scope, props: ParametersHolder): GetLivesForDateUseCase {
        // The parameter names do not match the bound types: TokenChecker fills
        // isSignInStatusUseCase, and GetEpgByDateUseCase fills getProgramsByLivesIdUseCase. Koin
        // throws if any of the four is unbound.
        return GetLivesForDateUseCase(
            getLivesUseCase = scope.get(
                GetLivesUseCase::class,
                null,
                null
            ),
            getProgramsByLivesIdUseCase = scope.get(
                GetEpgByDateUseCase::class,
                null,
                null
            ),
            isSignInStatusUseCase = scope.get(
                TokenChecker::class,
                null,
                null
            ),
            getPaidProductsUseCase = scope.get(
                GetPaidProductsUseCase::class,
                null,
                null
            )
        )
    }
}
