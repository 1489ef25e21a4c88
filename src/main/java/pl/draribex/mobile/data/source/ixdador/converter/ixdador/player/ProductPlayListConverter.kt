/*
 * Flattens a playlist pojo into the URLs the player needs. It takes the first DASH, DASH HEVC and
 * MP4 source, the Widevine URL tagged with the session id, and a language-to-URL subtitle map. Any
 * missing URL becomes an empty string instead of null.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import android.net.Uri
import app.util2.UrlUtils
import pl.draribex.mobile.data.source.ixdador.addOrReplaceUriParameter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playlist.ProductPlayListPojo
import pl.draribex.mobile.domain.model.player.ProductPlayList

object ProductPlayListConverter {
    fun pojoToDomain(pojoModel: ProductPlayListPojo, videoSessionId: String): ProductPlayList {
        // Only the first entry of each source list is used. An empty or absent list gives "".
        val dashSourceUrl = pojoModel.sources?.dashSources?.getOrNull(0)?.src?.let { UrlUtils.normalizeUrl(it) } ?: ""
        val dashSourceHevcUrl = pojoModel.sources?.dashHevcSources?.getOrNull(0)?.src?.let { UrlUtils.normalizeUrl(it) } ?: ""
        val sourceUrl = pojoModel.sources?.mp4Sources?.getOrNull(0)?.src?.let { UrlUtils.normalizeUrl(it) } ?: ""
        val wideVineUrl = pojoModel.drm?.wideVine?.src?.let {
            // The videoSessionId query parameter is added, or replaced if it is already present,
            // so the session id always matches the caller's value.
            Uri.parse(it).addOrReplaceUriParameter("videoSessionId", videoSessionId).toString()
        } ?: ""
        // Entries missing a language or a src are dropped. If two entries share a language, toMap
        // keeps the later one, so "pl"→a followed by "pl"→b yields b.
        val subtitles = pojoModel.subtitles
            .orEmpty()
            .filter { it.language != null && it.src != null }
            .map { it.language!! to UrlUtils.normalizeUrl(it.src!!) }
            .toMap()

        return ProductPlayList(dashSourceUrl, dashSourceHevcUrl, sourceUrl, wideVineUrl, subtitles)
    }
}
