/*
 * Builds a domain VideoSession field by field. Each missing pojo value is replaced by the matching
 * field of VideoSession.empty, so a partly filled pojo gives a mix of received and default values.
 * PlayerConfigConverter uses the same empty session when the pojo has no session at all.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.VideoSessionPojo
import pl.draribex.mobile.domain.model.player.VideoSession

object VideoSessionConverter : Converter<VideoSessionPojo, VideoSession, Nothing> {

    override fun pojoToDomain(pojoModel: VideoSessionPojo): VideoSession {
        return VideoSession(
            pojoModel.videoSessionId ?: VideoSession.empty.id,
            pojoModel.now ?: VideoSession.empty.now,
            pojoModel.till?.time ?: VideoSession.empty.till,
            pojoModel.prolongUrl ?: VideoSession.empty.prolongUrl,
            pojoModel.prolongInterval ?: VideoSession.empty.prolongInterval,
            pojoModel.errorInterruptTime ?: VideoSession.empty.errorInterruptTime
        )
    }
}
