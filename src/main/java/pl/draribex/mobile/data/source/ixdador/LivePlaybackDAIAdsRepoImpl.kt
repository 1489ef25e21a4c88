/*
 * Handles dynamic ad insertion for live playback. It converts a programme's VMAP into ad breaks,
 * downloads a partner VAST document, and can tag that download with a uid. It then posts the VAST
 * bytes back to the remote service as XML for a given ad session and break.
 */
package pl.draribex.mobile.data.source.ixdador

import android.net.Uri
import common.toEpochMilli
import app.model.episode.Programme2
import menu.AdBreakRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import pl.draribex.mobile.data.source.ixdador.converter.VmapConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.domain.model.player.AdBreak
import remote.DynamicUrlRemoteService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LivePlaybackDAIAdsRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val dynamicUrlRemoteService: DynamicUrlRemoteService
) : AdBreakRepository {

    override fun getAdBreaksForProgramme(programme: Programme2): Single<List<AdBreak>> {
        return ixdaDorRemoteService.getProgrammeDAIAdBreaksVmap(programme.id)
            .subscribeOn(Schedulers.io())
            .map {
                // Passes the programme's since time to the converter as epoch milliseconds,
                // together with the VMAP.
                VmapConverter.pojoToDomain(it, programme.since.toEpochMilli()).adBreaks
            }
    }

    fun getPartnerAdsVast(adTagUri: String, uid: String?): Single<ByteArray> {
        // With a non-null uid, the uid query parameter is replaced or appended. For example,
        // "...?uid=a&b=1" with uid "z" becomes "...?uid=z&b=1". With a null uid the URL is used
        // unchanged.
        val tagUri = uid?.let {
            Uri.parse(adTagUri).addOrReplaceUriParameter(EDGE_UID_PARAM_NAME, it).toString()
        } ?: adTagUri
        return dynamicUrlRemoteService.download(tagUri)
            .subscribeOn(Schedulers.io())
            .map { (vast, _) -> vast }
    }

    fun postVastForDAI(adSessionId: String, adBreakId: Int, vast: ByteArray) =
        ixdaDorRemoteService.postVastForDAIAds(
            adBreakId = adBreakId,
            adSessionId = adSessionId,
            byteArray = object : RequestBody() {
                override fun contentType() = "application/xml".toMediaType()

                override fun writeTo(sink: BufferedSink) {
                    sink.write(vast)
                }
            }).subscribeOn(Schedulers.io())

    companion object {
        private const val EDGE_UID_PARAM_NAME = "uid"
    }
}
