/*
 * Builds the domain PlayerConfig from the playback pojo. Each optional sub-object is passed to its
 * own converter (video session, tracking, intro, stripe, recap), and absent parts stay null or
 * take a default. Arguments are positional until the named ones, so their order must match the
 * PlayerConfig constructor.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.converter.trackingapi.TrackingApiConfigConverter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.mobile.domain.model.player.PlayerConfig
import pl.draribex.mobile.domain.model.player.VideoSession

object PlayerConfigConverter : Converter<PlayerConfigPojo, PlayerConfig, Nothing> {

    override fun pojoToDomain(pojoModel: PlayerConfigPojo): PlayerConfig {
        return PlayerConfig(
            pojoModel.timeshift?.start,
            pojoModel.timeshift?.dvrWindow,
            pojoModel.displayRating ?: 0,
            pojoModel.creditsTime,
            pojoModel.videoSession?.let { VideoSessionConverter.pojoToDomain(it) }
                ?: VideoSession.empty,
            pojoModel.tracking?.let { TrackingApiConfigConverter.pojoToDomain(it) },
            pojoModel.advert?.vmapUrl,
            pojoModel.adSessionId,
            pojoModel.intro?.let { IntroConverter.pojoToDomain(it) },
            stripe = pojoModel.stripe?.let { StripeConverter.pojoToDomain(it) },
            playlistUrl = pojoModel.playlistUrl.orEmpty(),
            recap = pojoModel.recap?.let { RecapConverter.pojoToDomain(it) },
        )
    }
}
