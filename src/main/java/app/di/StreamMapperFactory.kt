package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.PaidProductUseCase

/**
 * Paid product checks rely on the subscribed product store bound in this scope.
 */
internal object StreamMapperFactory : Function2<Scope, ParametersHolder, PaidProductUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaidProductUseCase {
        return PaidProductUseCase(
            subscribedProductStore = p1.get(),
        )
    }
}
