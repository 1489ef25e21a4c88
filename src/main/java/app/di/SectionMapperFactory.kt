package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionsByLabelUseCase

/**
 * Section lookup by label uses only the product repository; parameters are unused.
 */
internal object SectionMapperFactory : Function2<Scope, ParametersHolder, GetSectionsByLabelUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSectionsByLabelUseCase {
        return GetSectionsByLabelUseCase(
            redRepo = p1.get(),
        )
    }
}
