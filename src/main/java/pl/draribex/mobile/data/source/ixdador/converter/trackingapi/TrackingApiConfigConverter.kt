/*
 * Maps the tracking-API part of a player config pojo to the domain TrackingApiConfig, turning a
 * missing url or session id into an empty string and a missing customer id into 0.
 */
package pl.draribex.mobile.data.source.ixdador.converter.trackingapi

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import app.error.TrackingApiConfig

object TrackingApiConfigConverter : Converter<PlayerConfigPojo.TrackingApiConfigPojo, TrackingApiConfig, Nothing> {
    override fun pojoToDomain(pojoModel: PlayerConfigPojo.TrackingApiConfigPojo): TrackingApiConfig =
        TrackingApiConfig(
            url = pojoModel.url.orEmpty(),
            sessionId = pojoModel.sessionId.orEmpty(),
            customerId = pojoModel.customerId ?: 0,
            subscriberId = pojoModel.subscriberId,
            contentId = pojoModel.contentId,
            customData = pojoModel.customData?.let { TrackingApiConfig.CustomData(productType = it.productType) },
            profileId = pojoModel.profileId
        )
}
