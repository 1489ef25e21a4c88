/*
 * Assembles a ProductSectionInteractor from seven bindings resolved by type from the given scope,
 * none with a qualifier or parameters. GetSectionVodsUseCase and BookmarkSyncUseCase are the types
 * that SectionInteractorFactory and BookmarkInteractorFactory build, so their own dependencies
 * must also be resolvable here. The ParametersHolder argument is never read.
 */
package app.di

import menu.BookmarkRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.CategoryByIdUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkSyncUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionVodsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.GetSectionsByLabelUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.ProductSectionInteractor

object SectionListInteractorFactory {
    fun create(scope: Scope, parameters: ParametersHolder): ProductSectionInteractor {
        val getSectionsByLabel: GetSectionsByLabelUseCase = scope.get(GetSectionsByLabelUseCase::class, null, null)
        val tokenChecker: TokenChecker = scope.get(TokenChecker::class, null, null)
        // BookmarkRepository and TokenChecker are resolved here directly, and BookmarkSyncUseCase,
        // as BookmarkInteractorFactory builds it, also takes both.
        val bookmarkRepository: BookmarkRepository = scope.get(BookmarkRepository::class, null, null)
        val categoryById: CategoryByIdUseCase = scope.get(CategoryByIdUseCase::class, null, null)
        val getSectionVodsUseCase: GetSectionVodsUseCase = scope.get(GetSectionVodsUseCase::class, null, null)
        val getLivesWithEpg: GetLivesWithEpgUseCase = scope.get(GetLivesWithEpgUseCase::class, null, null)
        val bookmarkSyncUseCase: BookmarkSyncUseCase = scope.get(BookmarkSyncUseCase::class, null, null)
        // The arguments are positional, so their order must match the ProductSectionInteractor
        // constructor.
        return ProductSectionInteractor(getSectionsByLabel, tokenChecker, bookmarkRepository, categoryById, getSectionVodsUseCase, getLivesWithEpg, bookmarkSyncUseCase)
    }
}
