/*
 * Fetches a page's sections by label, then checks the token. When signed in and some section shows
 * watched or favourite items, it refreshes bookmarks and reads both lists. It maps every section
 * through SectionMapper, then loads the day's guide for each EPG section. The whole chain runs on
 * the io scheduler, and an error at any step fails the whole list.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.section

import app.bookmark.Bookmark
import app.bookmark.Bookmark.BookmarkType
import app.catalog.model2.EmptyPreview
import app.catalog.model2.LivePreview
import app.catalog2.CatalogSection
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import menu.BookmarkRepository
import pl.draribex.mobile.domain.interactor.ixdador.CategoryByIdUseCase
import pl.draribex.mobile.domain.interactor.ixdador.TokenChecker
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkSyncUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetLivesWithEpgUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.SectionMapper
import pl.draribex.mobile.domain.model.section.CatalogSectionModel

/**
 * Loads the sections of a page (by label) and maps each one with SectionMapper; watched and
 * favourite sections get the subscriber's bookmarks, which are refreshed first when signed in.
 */
class ProductSectionInteractor(
    private val getSectionsByLabelUseCase: GetSectionsByLabelUseCase,
    private val isSignInStatusUseCase: TokenChecker,
    private val bookmarkRepository: BookmarkRepository,
    private val getCategoryByIdUseCase: CategoryByIdUseCase,
    private val getSectionVodsUseCase: GetSectionVodsUseCase,
    private val getLivesWithEpgUseCase: GetLivesWithEpgUseCase,
    private val bookmarkSyncUseCase: BookmarkSyncUseCase
) {

    /**
     * Sections whose layout SectionMapper does not handle come back as EmptyPreview and are kept
     * only when showEmpty is set.
     */
    operator fun invoke(
        showEmpty: Boolean,
        label: String,
        isTabsEnabled: Boolean,
        calculateColumn: (Int, Int) -> Int
    ): Single<List<CatalogSectionModel>> =
        getSectionsByLabelUseCase.getSectionsByLabel(label)
            .flatMap { sections ->
                val needsWatched = sections.any { it.isSubscriberWatched }
                // Both flags are computed once for the page. The refresh and the bookmark reads
                // happen only if at least one is true.
                val needsFavourite = sections.any { it.isSubscriberFavourite }
                // Signed out with a watched section, the section maps without bookmarks. Signed in
                // with only a favourite section, both types are refreshed, but only favourites are
                // read and watched comes as an empty list.
                isSignInStatusUseCase.checkToken().flatMap { loggedIn ->
                    (if (!loggedIn || !(needsWatched || needsFavourite)) {
                        // Null bookmark lists are passed only on this branch. The other branch
                        // passes an empty list for a type that is not needed.
                        Single.just(mapSections(sections, isTabsEnabled, null, null, showEmpty))
                    } else {
                        // andThen starts the bookmark reads only after the refresh completes, so
                        // they see refreshed data, and a failed refresh fails the result.
                        rxCompletable {
                            // Both types are refreshed together even when only one is needed.
                            bookmarkSyncUseCase.refreshBookmarksIfLoggedIn(setOf(BookmarkType.WATCHED, BookmarkType.FAVOURITE))
                        }.andThen(Single.zip(
                            bookmarksOf(BookmarkType.WATCHED, needsWatched),
                            bookmarksOf(BookmarkType.FAVOURITE, needsFavourite)
                        ) { watched, favourite ->
                            mapSections(sections, isTabsEnabled, watched, favourite, showEmpty)
                        })
                    }).flatMap { withGuides(it, loggedIn) }
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * An EPG section (LivePreview) comes with its lives only: each gets the day's guide of those lives (the lives
     * are stored, so another day of the section loads by their ids) and the date the guide is for.
     */
    private fun withGuides(sections: List<CatalogSectionModel>, loggedIn: Boolean): Single<List<CatalogSectionModel>> =
        if (sections.none { it is LivePreview }) {
            // With no EPG section, the list returns as it is, with no guide requests.
            Single.just(sections)
        } else {
            // zip keeps the sections' order and fails the whole list if any guide load fails.
            Single.zip(sections.map { section ->
                if (section is LivePreview) {
                    // The section's own lives and the sign-in state drive the load. The reply is
                    // destructured into the guides and the date they are for.
                    getLivesWithEpgUseCase(loggedIn, liveList = section.lives)
                        .map { (epgs, date) -> section.withDate(epgs, section.tabs, date) as CatalogSectionModel }
                } else {
                    // Non-EPG sections pass through unchanged.
                    Single.just(section)
                }
            }) { guided -> guided.map { it as CatalogSectionModel } }
        }

    /**
     * first() takes only the current bookmark list, not later updates. An unneeded type gives an
     * empty list without a query.
     */
    private fun bookmarksOf(type: BookmarkType, needed: Boolean): Single<List<Bookmark>> =
        if (needed) rxSingle { bookmarkRepository.getBookmarks(type).first() } else Single.just(emptyList())

    /**
     * Keeps the order of the sections and drops EmptyPreview results unless showEmpty is set.
     */
    private fun mapSections(
        sections: List<CatalogSection>,
        isTabsEnabled: Boolean,
        watched: List<Bookmark>?,
        favourite: List<Bookmark>?,
        showEmpty: Boolean
    ): List<CatalogSectionModel> = sections
        .map { SectionMapper.createSection(it, isTabsEnabled, watched, favourite) }
        .filter { showEmpty || it !is EmptyPreview }

    companion object {
        /** The largest page the section endpoints are asked for. */
        private const val MAX_PAGE_SIZE = 100

        /**
         * Clamps into 1 to 100, so 0 gives 1, 250 gives 100 and 40 stays 40.
         */
        fun clampPageSize(pageSize: Int): Int = pageSize.coerceIn(1, MAX_PAGE_SIZE)
    }
}
