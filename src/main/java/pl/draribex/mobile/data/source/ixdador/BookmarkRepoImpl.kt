/*
 * Stores bookmarks in the DAO as rows of product id, type, play time and timestamps, and pairs
 * each row with a Product from the in-memory map when it is read. refreshBookmarks pulls every
 * requested type from the server, caches the converted products and replaces the stored rows.
 * postBookmark and deleteBookmarks call the server first and change the DAO only on success;
 * otherwise they set dirty. invalidateBookmarks empties both stores. The read methods are Flows
 * derived from the DAO's Flows, so they emit whenever the DAO does.
 */
package pl.draribex.mobile.data.source.ixdador

import app.bookmark.Bookmark
import app.bookmark.Bookmark.BookmarkType
import app.bookmark.BookmarkData
import app.catalog.Product
import app.menu.Profile
import java.net.CookieStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.awaitFirst
import menu.BookmarkRepository
import menu.ProfileRepo
import org.threeten.bp.ZonedDateTime
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark.BookmarkRequestBody
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase

/**
 * Bookmarks (favourites, watched with play position, ...) of the current profile. The server
 * holds them; the database mirrors them so the UI can track them, and the products they point at
 * are kept in memory as the server sent them (or fetched by id when only the database knows them).
 */
class BookmarkRepoImpl(
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val remoteService: IxdaDorRemoteService,
    cookieStore: CookieStore,
    private val profileRepo: ProfileRepo,
    private val itemByIdUseCase: IxdaDorItemByIdUseCase
) : BookmarkRepository {

    /**
     * A ConcurrentHashMap, so refresh, invalidation and the mapping inside the read Flows can all
     * use it at the same time.
     */
    private val products = ConcurrentHashMap<Int, Product>()

    /**
     * Set when the local copy may differ from the server (after invalidation or a failed post);
     * cleared by a successful refresh.
     */
    @Volatile
    private var dirty = true

    /**
     * A getter, so bookmarkDao() is asked for on every use rather than stored once.
     */
    private val dao get() = ixdaDorDatabase.bookmarkDao()

    override fun isDirty(): Boolean = dirty

    /**
     * Rows whose product is neither cached nor fetchable are dropped from the list rather than
     * failing the whole emission.
     */
    override fun getBookmarks(bookmarkFilter: BookmarkType): Flow<List<Bookmark>> =
        dao.getBookmarks(bookmarkFilter).map { entities -> entities.mapNotNull { toBookmark(it) } }

    override fun getBookmark(bookmarkType: BookmarkType, vodId: Int): Flow<Bookmark?> =
        dao.getBookmark(vodId, bookmarkType).map { entity -> entity?.let { toBookmark(it) } }

    override fun trackIsInBookmarks(bookmarkId: Int, bookmarkType: BookmarkType): Flow<Boolean> =
        dao.trackHasBookmark(bookmarkId, bookmarkType)

    /**
     * Replaces the local bookmarks of each given type with the server's list.
     */
    override suspend fun refreshBookmarks(list: List<BookmarkType>) {
        // Types are handled one after another. A remote failure on any type propagates out,
        // leaving the types before it already replaced and dirty as it was.
        list.forEach { type ->
            val pojo = remoteService.getBookmarks(type.name)
            val entities = pojo.items.mapNotNull { bookmark ->
                val item = bookmark.item ?: return@mapNotNull null
                val product = runCatching { IxdaDorItemConverter.pojoToDomain(item) }.getOrNull()
                    ?: return@mapNotNull null
                // Cached here so that toBookmark can build the Bookmark without fetching the item
                // again.
                products[product.id] = product
                // A missing modifiedAt is stamped with the local time of the refresh.
                BookmarkEntity(
                    productId = product.id,
                    bookmarkType = type,
                    playTime = bookmark.playTime,
                    watchedAt = bookmark.watchedAt,
                    modifiedAt = bookmark.modifiedAt ?: ZonedDateTime.now()
                )
            }
            // first() takes one snapshot of this type's stored ids from the DAO Flow. Those rows
            // are deleted before the new ones are inserted, so rows the server no longer lists
            // disappear.
            dao.deleteBookmarks(dao.getBookmarks(type).first().map { it.productId }, type)
            dao.insertBookmarks(entities)
        }
        // Reached only after every type has been replaced, since a throw above skips it.
        dirty = false
    }

    /**
     * Drops the local copy (for example after a profile change); the next refresh loads it anew.
     */
    override suspend fun invalidateBookmarks() {
        dao.clear()
        products.clear()
        dirty = true
    }

    override suspend fun postBookmark(bookmarkType: BookmarkType, bookmarkData: BookmarkData) {
        // awaitFirst suspends until the profile stream emits once. The cast throws
        // ClassCastException if that value isn't a Profile.
        val profile: Profile = profileRepo.trackCurrentProfile().awaitFirst() as Profile
        val response = remoteService.postBookmark(
            BookmarkRequestBody(bookmarkData.id, profile, bookmarkData.playTime),
            bookmarkType.name
        )
        // A rejected post leaves the DAO untouched and flags the store as dirty, which callers can
        // read through isDirty, instead of throwing.
        if (!response.isSuccessful) {
            dirty = true
            return
        }
        val now = ZonedDateTime.now()
        // On success the row is written locally at once. watchedAt is set only for WATCHED, and
        // the product isn't cached here, so toBookmark fetches it by id when the row is read.
        dao.insertBookmark(
            BookmarkEntity(
                productId = bookmarkData.id,
                bookmarkType = bookmarkType,
                playTime = bookmarkData.playTime,
                watchedAt = if (bookmarkType == BookmarkType.WATCHED) now else null,
                modifiedAt = now
            )
        )
    }

    override suspend fun deleteBookmarks(bookmarkFilter: BookmarkType, bookmarkIds: IntArray) {
        val response = remoteService.deleteBookmarks(bookmarkFilter.name, bookmarkIds)
        // Only a successful server delete removes the rows locally. A failure just marks the store
        // dirty.
        if (!response.isSuccessful) {
            dirty = true
            return
        }
        dao.deleteBookmarks(bookmarkIds.toList(), bookmarkFilter)
    }

    /**
     * Uses the cached product, or else fetches it with fetchLiveItem and caches the result. A
     * failed fetch returns null, so the row is skipped and tried again on the next emission. A
     * missing playTime becomes 0.
     */
    private suspend fun toBookmark(entity: BookmarkEntity): Bookmark? {
        val product = products[entity.productId]
            ?: runCatching { itemByIdUseCase.fetchLiveItem(entity.productId) }.getOrNull()
                ?.also { products[entity.productId] = it }
            ?: return null
        return Bookmark(
            bookmarkType = entity.bookmarkType,
            playTime = entity.playTime ?: 0,
            watchedAt = entity.watchedAt,
            modifiedAt = entity.modifiedAt,
            item = product
        )
    }
}
