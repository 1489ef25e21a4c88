package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.PaidProductUseCase

/**
 * Paid product checks rely on the paid product repository bound in this scope.
 */
internal object StreamMapperFactory : Function2<Scope, ParametersHolder, PaidProductUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaidProductUseCase {
        return PaidProductUseCase(
            paidProductRepo = p1.get(),
        )
    }
}
