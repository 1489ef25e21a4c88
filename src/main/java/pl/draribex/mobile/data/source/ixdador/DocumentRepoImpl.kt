/*
 * Caches server documents in front of the remote service. Documents fetched by alias are kept per
 * alias for a day, in a concurrent map. The geo-IP error dialog is kept in a single field for
 * twelve minutes. HTML documents and the user's document list are fetched fresh on every call.
 * Remote requests are subscribed on the io scheduler.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.Document
import app.menu.GeoIpFailedDialog
import common.toEpochMillis
import documents.DocumentListItem
import menu.DocumentRepository
import okhttp3.ResponseBody
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.document.DocumentConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.res.AppResources
import resources.R
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class DocumentRepoImpl(private val ixdaDorRemoteService: IxdaDorRemoteService) : DocumentRepository {
    /**
     * Maps an alias to the time it was stored in milliseconds and the converted document. A stale
     * entry stays in the map until a later fetch for the same alias overwrites it.
     */
    private val cache: ConcurrentMap<String, Pair<Long, Document>> = ConcurrentHashMap()
    private var geoIpFailedDialogCache: Pair<Long, GeoIpFailedDialog>? = null

    /**
     * Returns the document only while its age is at most CACHE_VALIDITY. For example, an entry
     * stored at time t is still returned at t+86400000 but not one millisecond later, so the
     * caller refetches.
     */
    private fun getFreshCachedValue(alias: String) =
        cache[alias]?.takeIf { System.currentTimeMillis() <= it.first + CACHE_VALIDITY }?.second

    override fun getDocumentByAlias(alias: String): Observable<Document> {
        // On a hit this emits at once, with no scheduler. On a miss it fetches on io, converts,
        // and stores each converted emission with the current time.
        return getFreshCachedValue(alias)?.let { Observable.just(it) }
            ?: ixdaDorRemoteService.getDocumentByAlias(alias)
                .subscribeOn(Schedulers.io())
                .map { DocumentConverter.pojoToDomain(it) }
                .doOnNext { cache[alias] = System.currentTimeMillis() to it }
    }

    override fun getGeoIpErrorMessage(): Single<GeoIpFailedDialog> {
        // Reads the field once into a local, so the freshness check and the returned value come
        // from the same pair even if another call replaces it meanwhile.
        val cachedDialog = geoIpFailedDialogCache

        return cachedDialog
            ?.takeIf { LocalDateTime.now().toEpochMillis() <= it.first + DIALOG_CACHE_VALIDITY_MS }
            ?.let { Single.just(it.second) }
            ?: ixdaDorRemoteService.getGeoIpFailedDialogDocument()
                .map { geoIpDocument ->
                    GeoIpFailedDialog(
                        geoIpDocument.title ?: AppResources.getString(R.string.cannot_watch_geolocation_title),
                        geoIpDocument.message ?: AppResources.getString(R.string.cannot_watch_geolocation_message)
                    )
                }
                .doOnSuccess {
                    // Stamped with the same clock as the freshness check above.
                    geoIpFailedDialogCache =
                        LocalDateTime.now().toEpochMillis() to it
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Nothing is cached here. The result is null when the response has no body.
     */
    fun getHtmlDocument(alias: String): Single<String?> =
        ixdaDorRemoteService.getHtmlDocument(alias)
            .subscribeOn(Schedulers.io())
            .getBody()

    fun getUserDocumentList(): Single<List<DocumentListItem>> =
        ixdaDorRemoteService.getUserDocuments()
            .map { documentListItemPojos ->
                documentListItemPojos.map { DocumentListItem(alias = it.alias, title = it.title) }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Reads the whole response body into one string.
     */
    private fun Single<Response<ResponseBody>>.getBody(): Single<String?> =
        map { it.body()?.string() }

    companion object {
        /**
         * 86400000 ms is 24 hours. The constant is an Int and is widened to Long when added to the
         * stored time.
         */
        private const val CACHE_VALIDITY = 86400000
        private const val DIALOG_CACHE_VALIDITY_MS = 12 * 60 * 1000L // 12min
    }
}
