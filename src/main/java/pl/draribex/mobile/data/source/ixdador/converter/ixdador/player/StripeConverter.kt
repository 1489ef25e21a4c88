/*
 * Maps a stripe pojo to the domain stripe. Height, width, count and interval are copied as they
 * are, and only the URL is normalized. A null pojo gives null.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import app.util2.UrlUtils
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.mobile.domain.model.player.PlayerConfig

object StripeConverter : Converter<PlayerConfigPojo.StripePojo?, PlayerConfig.Stripe?, Nothing> {

    override fun pojoToDomain(pojoModel: PlayerConfigPojo.StripePojo?): PlayerConfig.Stripe? {
        return if (pojoModel != null) {
            PlayerConfig.Stripe(
                pojoModel.height,
                pojoModel.width,
                pojoModel.count,
                pojoModel.interval,
                pojoModel.url?.let { UrlUtils.normalizeUrl(it) }
            )
        } else {
            null
        }
    }
}
