/*
 * Builds media source descriptions for video previews and ends analytics sessions, as a
 * VideoSessionService whose collaborators are injected by Koin. createVideoSession chooses by
 * source kind. An IdSource loads a trailer URL and yields a description holding only the source
 * URI. An ItemSource maps its catalog type to product, media and playback types, then asks the
 * playback source repository for full playback data, including DRM headers, a start position and a
 * session URL. deleteVideoSession later passes that session URL to the analytics tracker.
 */
package pl.draribex.mobile.tv.preview

import android.net.Uri
import app.catalog.Product
import app.catalog.models.CatalogItemType
import app.menu.MediaType
import app.player.usecase.TrailerPlayListProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.model.player.PlaybackSourceRepository
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.galverex.androidtv.catalog.ui.preview.video.MediaSourceDescription
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewSource
import pl.galverex.androidtv.catalog.ui.preview.video.VideoSessionService
import tracking.AnalyticsTracker

class VideoPreviewRepository : VideoSessionService, KoinComponent {

    /**
     * The `by inject()` delegates resolve lazily on first access, so Koin needs definitions for
     * all three before the first session call.
     */
    private val productTrailerUseCase: TrailerPlayListProvider by inject()
    private val playerRepository: PlaybackSourceRepository by inject()
    private val sessionRepository: AnalyticsTracker by inject()

    override fun createVideoSession(videoPreviewSource: VideoPreviewSource) =
        when (videoPreviewSource) {
            is VideoPreviewSource.IdSource -> createTrailerParams(videoPreviewSource.position)
            is VideoPreviewSource.ItemSource -> createPlaybackStartParams(
                videoPreviewSource.position, videoPreviewSource.itemType
            )
        }

    override fun deleteVideoSession(prolongUrl: String) = sessionRepository.endSession(prolongUrl)

    private fun createPlaybackStartParams(contentId: Int, itemType: CatalogItemType) : Single<MediaSourceDescription> {
        // An unsupported item type comes back as a failed Single rather than a thrown exception,
        // so callers see it through their error handler.
        val itemParams = resolveItemParams(itemType) ?: return Single.error(IllegalArgumentException("invalid type"))

        // The repository is invoked as a function. Its results are then mapped on the Android main
        // thread.
        return playerRepository(contentId, itemParams.itemType, itemParams.mediaSourceType, itemParams.videoType)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A failed parse of any field, or a null nested field, fails the Single rather
                // than giving a partial description.
                // The license URL goes in thumbnailUri, which the preview view uses for DRM; the
                // bookmark (seconds) is the start position in milliseconds; an empty prolong URL
                // means there is no session to delete.
                MediaSourceDescription(
                    sourceUri = Uri.parse(it.mediaSourceUri),
                    thumbnailUri = Uri.parse(it.playList.drmUrl),
                    headers = it.drmHeaders,
                    startPosition = TimeUnit.SECONDS.toMillis(it.bookmarkStartTime.toLong()),
                    sessionId = it.config.videoSession.prolongUrl.ifEmpty { null }
                )
            }
    }

    /**
     * Unlike the item path, there is no observeOn here, so the map runs on whatever scheduler
     * loadTrailerUrl emits on.
     */
    private fun createTrailerParams(contentId: Int) =
        productTrailerUseCase.loadTrailerUrl(contentId)
            .map { MediaSourceDescription(sourceUri = Uri.parse(it)) }

    // Item types without a playable preview resolve to null
    private fun resolveItemParams(itemType: CatalogItemType) =
        when (itemType) {
            // For example, VOD maps to the VOD product type, VIDEO media and MOVIE playback, while
            // the two OTT types below use LIVE playback.
            CatalogItemType.VOD -> ItemParams(Product.ProductType.VOD, MediaType.VIDEO, PlaybackType.MOVIE)
            CatalogItemType.EPISODE -> ItemParams(Product.ProductType.EPISODE, MediaType.VIDEO, PlaybackType.MOVIE)
            CatalogItemType.OTT_LIVE ->ItemParams(Product.ProductType.OTT_LIVE, MediaType.VIDEO, PlaybackType.LIVE)
            CatalogItemType.OTT_PROGRAMME ->ItemParams(Product.ProductType.OTT_PROGRAMME, MediaType.VIDEO, PlaybackType.LIVE)
            else -> null
        }

    /**
     * A plain holder rather than a data class, so it has no value equality or copy.
     */
    class ItemParams(val itemType: Product.ProductType, val mediaSourceType: MediaType, val videoType: PlaybackType)
}
