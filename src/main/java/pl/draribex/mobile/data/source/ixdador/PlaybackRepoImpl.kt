/*
 * Fetches playback data from IxdaDorRemoteService and turns it into domain models. Each method
 * builds a request, subscribes it on the io scheduler, maps the response through a converter and
 * applies the shared error mapping. No state is kept between calls.
 */
package pl.draribex.mobile.data.source.ixdador

import android.util.Patterns
import app.model.episode.PlaybackPreview
import app.util2.UrlUtils
import errors.mapErrorsMaybe
import errors.mapErrorsSingle
import io.reactivex.schedulers.Schedulers
import menu.PlaybackRepo
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.PlaybackPreviewConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.player.PlayerConfigConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.player.ProductPlayListConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.domain.model.player.PlayerConfig
import pl.draribex.mobile.domain.model.player.ProductPlayList
import io.reactivex.Completable
import io.reactivex.Single
import logging.Logger

class PlaybackRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : PlaybackRepo {

    override fun getProductPlayList(
        id: Int,
        mediaType: String,
        videoType: String,
        videoSessionId: String,
    ): Single<ProductPlayList> {
        // videoSessionId goes both into the request and into the converter, so the resulting play
        // list carries the same session id that was sent.
        return ixdaDorRemoteService.getPlayerList(
            id,
            mediaType,
            videoType,
            videoSessionId
        )
            .subscribeOn(Schedulers.io())
            .map { ProductPlayListConverter.pojoToDomain(it, videoSessionId) }
            .mapErrorsSingle()
    }

    /**
     * Overload outside PlaybackRepo that fetches by a ready-made URL; here videoSessionId reaches
     * only the converter, not the request.
     */
    fun getProductPlayList(
        url: String,
        videoSessionId: String,
    ): Single<ProductPlayList> {
        return ixdaDorRemoteService.getPlayerList(url)
            .subscribeOn(Schedulers.io())
            .map { ProductPlayListConverter.pojoToDomain(it, videoSessionId) }
            .mapErrorsSingle()
    }

    fun getPreview(previewUrl: String): Single<PlaybackPreview> {
        // Logging happens before validation, so rejected values are logged too.
        Logger.log("getPreview url=$previewUrl")
        // Anything that is not a web URL yields an empty preview without a request.
        if (!Patterns.WEB_URL.matcher(previewUrl).matches()) {
            return Single.just(PlaybackPreview.EMPTY)
        }

        return ixdaDorRemoteService.getPlaybackPreview(previewUrl)
            .subscribeOn(Schedulers.io())
            .map { PlaybackPreviewConverter.pojoToDomain(it, previewUrl) }
            .mapErrorsSingle()
    }

    override fun getProductPlayerConfig(
        id: Int,
        mediaType: String,
        videoType: String,
    ): Single<PlayerConfig> {
        return ixdaDorRemoteService.getPlayerConfiguration(
            id,
            mediaType,
            videoType
        ).subscribeOn(Schedulers.io())
            .map { PlayerConfigConverter.pojoToDomain(it) }
            .mapErrorsSingle()
    }

    override fun deleteVideoSession(prolongUrl: String): Completable {
        // Both session calls pass the URL through UrlUtils.normalizeUrl before sending and use
        // mapErrorsMaybe rather than mapErrorsSingle; they differ only in which service call they
        // make.
        return ixdaDorRemoteService.deleteVideoSessionId(
            UrlUtils.normalizeUrl(prolongUrl)
        ).subscribeOn(Schedulers.io())
            .mapErrorsMaybe()
    }

    override fun pingVideoSession(prolongUrl: String): Completable {
        return ixdaDorRemoteService.prolongVideoSessionId(
            UrlUtils.normalizeUrl(prolongUrl)
        ).subscribeOn(Schedulers.io())
            .mapErrorsMaybe()
    }
}
