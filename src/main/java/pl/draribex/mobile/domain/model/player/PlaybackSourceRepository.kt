/*
 * Builds the PlaybackStartParams needed to start playback of a product in three stages. It fetches
 * the product, then loads its player config, then runs five sources side by side and zips them
 * into one result: bookmark position, playlist, request headers, live stripe config and the config
 * itself. The stages run in that order because the config needs the product, and the playlist
 * needs the config's session id and playlist URL. Fetches are moved to Schedulers.io(), and an
 * error in any stage fails the returned Single.
 */
package pl.draribex.mobile.domain.model.player

import app.auth.AuthTokenProvider
import app.auth.BasicAuthProvider
import app.catalog.Product
import app.menu.MediaType
import app.menu.Profile
import app.model.episode.MediaItem
import app.model.episode.PlaybackPreview
import app.ott.Program
import app.player.usecase.GetProductPlayListUseCase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle
import menu.DeviceInfo
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider
import pl.draribex.mobile.domain.interactor.ixdador.product.ProductFetchInteractor
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase
import java.net.CookieStore

class PlaybackSourceRepository(
    private val getIxdaDorItemByIdAndTypeUseCase: ProductFetchInteractor,
    private val getBookmarkPlayTimeByIdUseCase: BookmarkFlowProvider,
    private val getPlayerConfigForItemUseCase: PlayerConfigForItemUseCase,
    private val getProductPlayListUseCase: GetProductPlayListUseCase,
    private val getBasicAuthSyncUseCase: BasicAuthProvider,
    private val getAuthTokenSyncUseCase: AuthTokenProvider,
    private val thumbnailMapper: PlaylistSegmentBuilder,
    private val getLiveStripeConfigUseCase: PlayerConfigMapper,
    private val cookieStore: CookieStore,
    private val trackCurrentProfileUseCase: ObserveCurrentProfileUseCase,
    private val deviceInfoRepo: DeviceInfo,
    private val devLogger: Logger,
) {

    /**
     * Each flatMap waits for the previous Single to succeed, so nothing runs for a product that
     * fails to load.
     */
    operator fun invoke(productId: Int, productType: Product.ProductType, mediaSourceType: MediaType, videoType: PlaybackType): Single<PlaybackStartParams> {
        return prepareFetchMediaItemDetailsRx(productId, productType)
            .flatMap { item ->
                loadItemConfig(item, mediaSourceType, videoType)
                    .flatMap { config ->
                        mediaPlay(config, item, productId, videoType, mediaSourceType)
                    }
            }
    }

    private fun prepareFetchMediaItemDetailsRx(productId: Int, type: app.catalog.Product.ProductType): Single<app.catalog.Product> {
        return getIxdaDorItemByIdAndTypeUseCase.fetchProduct(productId, type)
            .subscribeOn(Schedulers.io())
    }

    /**
     * For PlaybackType.TRAILER the delegate returns PlayerConfig.default without a request.
     */
    private fun loadItemConfig(
        item: app.catalog.Product,
        mediaType: app.menu.MediaType,
        videoType: PlaybackType,
    ): Single<pl.draribex.mobile.domain.model.player.PlayerConfig> {
        return getPlayerConfigForItemUseCase
            .loadPlayerConfig(item, mediaType, videoType)
            .subscribeOn(Schedulers.io())
    }

    private fun mediaPlay(
        config: pl.draribex.mobile.domain.model.player.PlayerConfig,
        item: app.catalog.Product,
        productId: Int,
        playbackType: PlaybackType,
        mediaSourceType: MediaType,
    ): Single<PlaybackStartParams> {
        // Uses only the first emission of the bookmark flow; if the flow completes without a
        // value, first() throws and the zip below fails.
        val position = rxSingle {
            getBookmarkPlayTimeByIdUseCase
                .getBookmarkFlow(productId, playbackType)
                .first()
        }
        val config_final = Single.just(config)
        // This picks the same id per product type as the config lookup: getAgeLimit() for Program,
        // catchupDays for Programme2, otherwise id.
        val mediaId = when (item) {
            is Program -> item.getAgeLimit()
            is app.model.episode.Programme2 -> item.catchupDays
            else -> item.id
        }
        val playlist = getProductPlayListUseCase
            .getPlayList(mediaId, mediaSourceType, playbackType, config.videoSession.id, config.playlistUrl)
            .subscribeOn(Schedulers.io())
        val headers = loadDrmHeaders()
        // This second Single of the same config feeds the live stripe mapper, so the zip gets its
        // own source for that value.
        val liveStrip = Single.just(config)
        // The zip emits once, after all five sources succeed, and the first error from any of them
        // fails the whole result.
        return Single.zip(position, config_final, playlist, headers, getLiveStripeConfigUseCase(liveStrip)) { p1, config1, playlist2, headers1, liveStripConfig ->
            val startPos = p1
            // Here the product must be a MediaItem, or the cast throws inside the zip and the
            // Single errors.
            val castedItem = item as MediaItem
            val playlistCurrentRendition = playlist2.dashUrl
            val sessionId = config1.videoSession.id
            // Stripe previews are only enabled when the config provides both dimensions
            val stripes = config1.stripe
                ?.takeIf { it.height != null && it.width != null }
                ?.let { PlaybackPreview.StripesConfig(PlayerConfigMapper.defaultValue, 240) }
                ?: PlaybackPreview.StripesConfig.FACTORY.empty
            PlaybackStartParams(
                startPos,
                castedItem,
                config1,
                playlist2,
                playlistCurrentRendition,
                null,
                null,
                null,
                null,
                null,
                sessionId,
                null,
                headers1,
                stripes,
                previewStripes = thumbnailMapper.buildSegmentUrls(config1.stripe, item.number),
                liveStripeConfig = liveStripConfig,
            )
        }
    }

    /**
     * Builds the headers for playback requests from the current profile, cookies, auth tokens and
     * device details.
     */
    private fun loadDrmHeaders(): Single<Map<String, String>> {
        // If the profile stream completes empty, Profile.empty is used, and a failure gives an
        // empty profile uid.
        val profile = trackCurrentProfileUseCase.observeCurrentProfile()
            .first(Profile.empty)
        return profile
            .map { it.uid }
            .onErrorResumeNext { _: Throwable -> Single.just("") }
            .map { profileUid ->
                val cookies = cookieStore.getCookies()
                    .fold("") { acc, cookie -> "$cookie; $acc" }

                mapOf(
                    "API-Authentication" to getAuthTokenSyncUseCase.authToken,
                    "Authorization" to "Basic " + getBasicAuthSyncUseCase.basicAuthHeader,
                    "Cookie" to cookies,
                    "API-DeviceInfo" to deviceInfoRepo.getUserAgent(),
                    "API-DeviceUid" to deviceInfoRepo.getDeviceId(),
                    "API-ProfileUid" to profileUid,
                )
            }
    }
}
