/*
 * Turns a recap pojo into a domain recap holding only its start and end times. When the range is
 * missing or empty, the result is null.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.mobile.domain.model.player.PlayerConfig

object RecapConverter : Converter<PlayerConfigPojo.RecapPojo, PlayerConfig.Recap?, Nothing> {

    override fun pojoToDomain(pojoModel: PlayerConfigPojo.RecapPojo): PlayerConfig.Recap? {
        return if (shouldShowRecap(pojoModel)) {
            PlayerConfig.Recap(
                pojoModel.startTime,
                pojoModel.endTime
            )
        } else {
            null
        }
    }

    /**
     * Equal or reversed times are rejected. For example, start 50 and end 50 give 0, which is not
     * > 0, so the result is null.
     */
    private fun shouldShowRecap(pojo: PlayerConfigPojo.RecapPojo): Boolean {
        // shown only for a non-empty time range
        return pojo.startTime != null
                && pojo.endTime != null
                && pojo.endTime!!.toInt().minus(pojo.startTime!!.toInt()) > 0
    }
}
