/*
 * Builds a SearchSection from two scope-resolved use cases, the analytics controller, and two
 * values the caller passes in params.
 */
package app.di4

import analyticslisteners.AnalyticsController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionsByLabelUseCase
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchUseCase
import pl.draribex.mobile.tv.ui.gui.search.SearchSection
import config.CatalogSectionConst
import section.SectionViewType

object SearchViewModelFactory: (Scope, ParametersHolder) -> SearchSection {
    /**
     * Callers must supply a CatalogSectionConst at position 0 and a SectionViewType at position 1.
     * The other three arguments are looked up by type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchSection = create(scope, params)
    // The last constructor parameter keeps its default value.
    fun create(scope: Scope, params: ParametersHolder): SearchSection = SearchSection(
        scope.get<SearchUseCase>(),
        scope.get<GetSectionsByLabelUseCase>(),
        params.elementAt(0, CatalogSectionConst::class),
        params.elementAt(1, SectionViewType::class),
        scope.get<AnalyticsController>()
    )
}
