/*
 * Builds the sections of a product details screen: a leading trailer card and, for serials, a
 * seasons-and-episodes section plus a placeholder section. fetchSectionsFor drives the flow:
 * getProductSections loads the product and its live item and records the first favourite state,
 * then loadSectionsOf adds the type-specific sections, and empty sections are filtered out at the
 * end. The favourite state read while loading is kept in a field. switchStateFavorite later
 * toggles that state through the bookmark repository and publishes the result to
 * favouriteStateLiveData. Signed-out users get an event on favouriteSwitchTrigger instead of a
 * toggle.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.Bookmark
import app.bookmark.BookmarkData
import app.filters.MovieFilter
import ui.details.cards.CatalogItemWithRank
import ui.details.cards.EpisodesSection
import ui.details.cards.TrailerCardModel
import common.TileImageSelector
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import programme.ProgrammeCatalogItem
import app.ott.OttLive
import logging.Logger
import app.model.episode.Episode
import app.model.episode.BaseProgramme
import pl.draribex.mobile.domain.exception.NotLoggedInException
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemWithLiveUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import app.catalog.model2.ProductItem
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesUseCase
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel.FavouriteState
import pl.draribex.mobile.tv.ui.gui.sections.toContentType
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.draribex.mobile.tv.ui.gui.sections.toImageModel
import pl.draribex.mobile.tv.ui.gui.sections.toImageModels
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.sections.CatalogSectionViewModel
import app.catalog2.CatalogSection.VideoPreviewType
import app.catalog.Product
import app.recommendations.RecommendationsFetcher
import menu.BookmarkRepository
import config.CatalogSectionConst
import section.SectionViewType
import app.content.PreviewOnlySection
import app.content.SeasonEntry
import app.content.Section
import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType
import app.catalog.content.VodContentItem
import app.epg.ChannelModel
import pagination.Pagination
import strings.StringIds
import time.Timestamp
import parsing.DimensionParser

/**
 * Sections strategy for the product details screen (title + episodes + recommendations).
 */

class DetailsCatalogSections(
    catalogSectionConst: CatalogSectionConst,
    sectionViewType: SectionViewType,
    private val productId: Int,
    private val showRecommendations: Boolean,
    private val getIxdaDorItemByIdAndLiveItemUseCase: IxdaDorItemWithLiveUseCase,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val getRecommendationsProductsUseCase: RecommendationsFetcher,
    private val getSeasonsAndEpisodesUseCase: GetSerialEpisodesUseCase,
    private val bookmarkRepo: BookmarkRepository
) : CatalogSectionViewModel(catalogSectionConst, sectionViewType) {

    /**
     * Stays NOT_FAV until getProductSections stores the first observed state. A toggle made before
     * that point therefore posts a favourite bookmark.
     */
    private var favouriteState = FavouriteState.NOT_FAV
    /**
     * Fixed at NONE. It is passed to every toCatalogItemModel call here and becomes the episodes
     * section's video kind.
     */
    private val previewMode: VideoPreviewType = VideoPreviewType.NONE

    /**
     * Receives a value only after a successful toggle in switchFavourite. The state read at load
     * time goes into the TrailerCardModel instead.
     */
    private val favouriteStateLiveData = MutableLiveData<FavouriteState>()

    /**
     * Each assignment of Unit notifies observers, so repeated taps by a signed-out user each
     * produce an event.
     */
    private val favouriteSwitchTrigger = MutableLiveData<Unit>()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the fields above
     * are already assigned when initSections runs.
     */
    init {
        initSections()
    }

    /**
     * Returns the mutable LiveData itself, so callers can set values on it as well as observe it.
     */
    fun getFavouriteStateLiveData(): MutableLiveData<FavouriteState> =
        favouriteStateLiveData
    fun getProductId(): Int = productId

    fun getFavouriteSwitchTrigger(): MutableLiveData<Unit> = favouriteSwitchTrigger

    private fun triggerFavouriteSwitch() {
        // LiveData.setValue must run on the main thread; the only caller runs inside
        // viewModelScope.launch, which dispatches to main.
        favouriteSwitchTrigger.value = Unit
    }

    /**
     * Waits for the first sign-in status and then either toggles or fires the trigger. Every
     * exception is logged and swallowed. This covers NotLoggedInException from a NOT_LOGGED_IN
     * state and repository failures.
     */
    fun switchStateFavorite() {
        Logger.log("switchStateFavorite")
        viewModelScope.launch {
            try {
                if (isSignedIn()) {
                    switchFavourite()
                } else {
                    triggerFavouriteSwitch()
                }
            } catch (e: Exception) {
                Logger.log("switchStateFavorite failed: ${e.message}")
            }
        }
    }

    /**
     * Each branch calls the repository before updating the field and LiveData. If the call throws,
     * both keep their old value. Example: with IS_FAV, a one-element array holding productId is
     * deleted, then NOT_FAV is stored and posted.
     */
    private suspend fun switchFavourite() {
        when (favouriteState) {
            FavouriteState.IS_FAV -> {
                bookmarkRepo.deleteBookmarks(Bookmark.BookmarkType.FAVOURITE, intArrayOf(productId))
                favouriteState = FavouriteState.NOT_FAV
                favouriteStateLiveData.value = favouriteState
            }
            FavouriteState.NOT_FAV -> {
                bookmarkRepo.postBookmark(Bookmark.BookmarkType.FAVOURITE, BookmarkData(productId))
                favouriteState = FavouriteState.IS_FAV
                favouriteStateLiveData.value = favouriteState
            }
            FavouriteState.NOT_SUPPORTED -> {
                Logger.log("Favourite button is not visible and we cannot switch favourite state")
            }
            FavouriteState.NOT_LOGGED_IN -> {
                throw NotLoggedInException()
            }
        }
    }

    /**
     * awaitFirst suspends until the first emission and throws NoSuchElementException if the
     * observable completes without emitting.
     */
    private suspend fun isSignedIn(): Boolean = trackSignInStatusUseCase.trackSignInStatus().awaitFirst()

    /**
     * For the five listed product types, this emits IS_FAV or NOT_FAV each time the favourite
     * bookmark flow changes. Every other type gets a single NOT_SUPPORTED and then completes.
     * NOT_LOGGED_IN is never produced here.
     */
    private fun initFavouriteObservable(type: Product.ProductType): Observable<FavouriteState> {
        Logger.log("init()")
        return rxObservable {
            when (type) {
                Product.ProductType.OTT_LIVE,
                Product.ProductType.VOD,
                Product.ProductType.EPISODE,
                Product.ProductType.OTT_PROGRAMME,
                Product.ProductType.SERIAL -> {
                    bookmarkRepo.trackIsInBookmarks(productId, Bookmark.BookmarkType.FAVOURITE)
                        .map { isInBookmarks ->
                            if (isInBookmarks) FavouriteState.IS_FAV
                            else FavouriteState.NOT_FAV
                        }
                        .collect { send(it) }
                }
                else -> send(FavouriteState.NOT_SUPPORTED)
            }
        }
    }

    /**
     * Pairs the trailer card with the raw product so fetchSectionsFor can build the remaining
     * sections from it. firstOrError takes only the first favourite emission, and the
     * favouriteState field is assigned as a side effect inside map on the io scheduler.
     */
    private fun getProductSections(): Single<Pair<TrailerCardModel, Product>> =
        getIxdaDorItemByIdAndLiveItemUseCase(productId)
            .flatMap { (item, live) ->
                initFavouriteObservable(item.type).firstOrError()
                    .map { Triple(it, item, live) }
            }
            .subscribeOn(Schedulers.io())
            .map { (favState, item, live) ->
                favouriteState = favState
                var productItem = item.toCatalogItemModel(DetailsCatalogFragment.wideRatio, false, previewMode)
                // Live programme items take their channel from the separately fetched live
                // product; other item types keep their own data.
                if (productItem is ProgrammeCatalogItem && live is OttLive) {
                    productItem = with(productItem) { ProgrammeCatalogItem(live, epgItem, dateTime, showTileTitle, slidesUrl, ottLiveLogo, ottCoverImage) }
                }
                // When toCatalogItemModel returns null, the list is empty and the trailer card
                // gets a null image model.
                val videoKinds = productItem?.let { listOf(it).toImageModels() } ?: emptyList()
                TrailerCardModel(item.id, videoKinds.firstOrNull(), favState) to item
            }

    override fun fetchSectionPage(
        loggedIn: Boolean,
        mainCategoryId: Int?,
        categoryIds: List<Int>?,
        offset: Int,
        limit: Int,
        day: Timestamp
    ): Single<Pair<List<ChannelModel>, Timestamp>> {
        TODO("Not yet implemented")
    }

    override fun fetchSectionsBase(): Single<Boolean> {
        TODO("Not yet implemented")
    }

    override fun fetchSectionItems(
        offset: Int,
        limit: Int,
        mainCategoryId: Int?,
        categoryIds: List<Int>?,
        search: String?,
        sorting: AbstractSortingType,
        loggedIn: Boolean,
        previewType: PreviewType
    ): Single<Pagination<VodContentItem>> {
        TODO("Not yet implemented")
    }

    /**
     * Reuses the same sign-in observable that isSignedIn awaits.
     */
    override fun getLoginStatus(): Observable<Boolean> = trackSignInStatusUseCase.trackSignInStatus()

    // Placeholder section; the product id, type and order mode are not used yet
    private fun emptySectionsModel(
        productId: Int,
        type: Product.ProductType,
        orderMode: Int
    ): Single<PreviewOnlySection> {
        return Single.just(
            PreviewOnlySection(
                false,
                previewType = PreviewType.NONE
            )
        )
    }

    /**
     * Zips seasons and episodes with the first emission of WATCHED bookmarks. The order argument
     * carries the product title from loadSectionsOf; it is copied into each season's serialTitle,
     * or an empty string when it is null.
     */
    private fun loadBookmarkedSections(productId: Int, order: String?): Single<EpisodesSection> =
        Singles.zip(
            getSeasonsAndEpisodesUseCase.invoke(productId),
            rxSingle { bookmarkRepo.getBookmarks(Bookmark.BookmarkType.WATCHED).first() }
        ) { (seasons, episodes), bookmarks ->
            val ratio = DetailsCatalogFragment.wideRatio
            // Width and height both come from the same wide ratio string that the tiles use.
            val ratioWidth = DimensionParser.parseWidth(ratio)
            val ratioHeight = DimensionParser.parseHeight(ratio)

            val catalogItemWithRanks = mutableListOf<CatalogItemWithRank>()

            // loadsectionItem as shown never returns null, so every episode is kept in its
            // original order, with progress 0.
            episodes.forEach {
                val section = loadsectionItem(it)
                if (section != null) {
                    catalogItemWithRanks.add(section)
                }
            }

            // For example, season number 2 gets the localized season word followed by " 2". The !!
            // makes the whole Single fail if a season cannot be converted to a catalog item.
            val seasonEntries = seasons.map {
                SeasonEntry(
                    id = it.id,
                    position = it.number,
                    name = formatSeasonLabel(it.number),
                    season = it.copy(serialTitle = order ?: "")
                        .toCatalogItemModel(DetailsCatalogFragment.wideRatio, true, previewMode)!!
                        .toImageModel()
                )
            }

            // Holds the same episodes as the first list, but with progress taken from the matching
            // watched bookmark.
            val catalogItemWithRanks2 = mutableListOf<CatalogItemWithRank>()

            episodes.forEach {
                val section = loadsectionItem(it, bookmarks)
                if (section != null) {
                    catalogItemWithRanks2.add(section)
                }
            }

            // The constructor arguments are positional, so the two episode lists and the season
            // entries must stay in this order.
            EpisodesSection(
                ratioWidth,
                ratioHeight,
                null,
                catalogItemWithRanks,
                seasonEntries,
                true,
                previewMode.toUiVideoKind(),
                catalogItemWithRanks2
            )
        }

    /**
     * A serial yields [seasons, placeholder], with the zip lambda swapping its inputs into that
     * order. Other types yield only [placeholder]. Both branches subscribe on io.
     */
    private fun loadSectionsOf(product: Product): Single<List<Section>> =
        if (product.type == Product.ProductType.SERIAL) {
            Single.zip(
                emptySectionsModel(product.id, product.type, 10),
                loadBookmarkedSections(
                    product.id,
                    (product.toCatalogItemModel(DetailsCatalogFragment.wideRatio, false, previewMode) as? ProductItem)?.title
                ),
                BiFunction<Section, Section, List<Section>> { recomendations, seasons ->
                    listOf(seasons, recomendations)
                }
            )
        } else {
            emptySectionsModel(product.id, product.type, 10)
                .map<List<Section>> { listOf(it) }
        }.subscribeOn(Schedulers.io())

    override fun fetchSectionsFor(
        loggedIn: Boolean,
        isBig: Boolean,
        epgPage: (Int, Int) -> Int
    ): Single<List<Section>> {
        // The loggedIn, isBig and epgPage arguments are not used. Example: a serial with
        // recommendations off goes [seasons, placeholder], then [seasons], then [trailer,
        // seasons]. A VOD with recommendations off becomes just [trailer], and empty sections are
        // removed last.
        return getProductSections()
            .flatMap { (firstSection, product) ->
                loadSectionsOf(product)
                    .map {
                        if (!showRecommendations) {
                            // With recommendations disabled this drops the trailing recommendations
                            // section and keeps the seasons section, if any.
                            it.dropLast(1)
                        } else {
                            it
                        }
                    }
                    .map {
                        // Index 0 places the trailer card ahead of the seasons and placeholder
                        // sections.
                        it.toMutableList().apply {
                            add(0, firstSection)
                        }
                    }
            }
            .map {
                // Any section reporting isEmpty is removed here, the trailer card included.
                it.filter { section ->
                    !section.isEmpty()
                }
            }
    }

    /**
     * The label is the localized season string, a space and the raw number, with no padding.
     */
    private fun formatSeasonLabel(number: Int): String =
        I18nManager.getStringResource(StringIds.season) + " " + number

    private fun formatEpisodeLabel(number: Int): String =
        I18nManager.getStringResource(StringIds.episode) + " " + number

    /**
     * Progress is the playTime of the first bookmark whose item id equals the episode id; it is 0
     * when bookmarks is null or nothing matches. A blank description falls back to the lead. rank
     * holds the season number and type1 the episode number. The year is passed twice, and the two
     * flags mean "has any subtitles" and "has more than one audio language".
     */
    fun loadsectionItem(item: Episode, bookmarks: List<Bookmark>? = null): CatalogItemWithRank? {
        val expectedDuration = bookmarks?.firstOrNull { it.item.id == item.id }?.playTime ?: 0
        return CatalogItemWithRank(
            id = item.id,
            title = item.title,
            item = item,
            type = item.type.toContentType(),
            itemImageUri = TileImageSelector.selectTileImage(DetailsCatalogFragment.wideRatio, item),
            previewImageUri = item.imageCover16x9Uri,
            description = item.description.ifBlank { item.lead },
            rank = item.seasonNumber,
            type1 = item.episodeNumber,
            progress = expectedDuration,
            catalogItemMetaData = MovieFilter(item.genres, item.countries, item.year, item.year, item.subtitleLanguages.isNotEmpty(), item.audioLanguages.size > 1),
            duration = item.duration
        )
    }
}
