/*
 * Koin definition lambda. invoke pulls one repository from the resolving scope and passes it to
 * the SaveLivesForEpgUseCase constructor. It keeps no state, so every call produces a separate use
 * case.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.LiveRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.live.SaveLivesForEpgUseCase

/**
 * Produces SaveLivesForEpgUseCase from the unqualified LiveRepo binding in the scope; the
 * ParametersHolder are unused.
 */
internal object LiveQueryFactory :
    Lambda<SaveLivesForEpgUseCase>(2),
    Function2<Scope, ParametersHolder, SaveLivesForEpgUseCase> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): SaveLivesForEpgUseCase {
        // If LiveRepo is not bound, Koin throws here and the use case is never constructed.
        return SaveLivesForEpgUseCase(
            scope.get(
                LiveRepo::class,
                null,
                null,
            ),
        )
    }
}
