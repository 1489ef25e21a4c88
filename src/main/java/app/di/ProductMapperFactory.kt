package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.CategoryByIdUseCase

/**
 * Resolves the category repository from the scope; the parameter holder is never used.
 */
internal object ProductMapperFactory : Function2<Scope, ParametersHolder, CategoryByIdUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CategoryByIdUseCase {
        return CategoryByIdUseCase(
            repo = p1.get(),
        )
    }
}
