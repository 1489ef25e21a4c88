/*
 * Turns an intro pojo into a domain intro, or into null when the intro should not be shown. The
 * private check decides this, and the converter then copies the start, end and minimum duration.
 * The percentage is used only for the check and does not reach the domain model.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.player

import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.mobile.domain.model.player.PlayerConfig

object IntroConverter : Converter<PlayerConfigPojo.IntroPojo, PlayerConfig.Intro?, Nothing> {

    override fun pojoToDomain(pojoModel: PlayerConfigPojo.IntroPojo): PlayerConfig.Intro? {
        // Returning null here lets PlayerConfigConverter treat a rejected intro the same way as a
        // missing one.
        return if (shouldShowIntro(pojoModel)) {
            PlayerConfig.Intro(
                pojoModel.startTime,
                pojoModel.endTime,
                pojoModel.minDuration
            )
        } else {
            null
        }
    }

    /**
     * All four fields must be non-null. Integer division truncates the result. For example, start
     * 10, end 110 and percentage 30 give 100*30/100 = 30, which is shown if the minimum is 20 but
     * not if it is 30.
     */
    private fun shouldShowIntro(pojo: PlayerConfigPojo.IntroPojo): Boolean {
        // shown only when the given percentage of the intro's length exceeds its minimum duration
        return pojo.startTime != null
                && pojo.endTime != null
                && pojo.minDuration != null
                && pojo.percentageDuration != null
                && (pojo.endTime!!.toInt().minus(pojo.startTime!!.toInt()))
            .times(pojo.percentageDuration!!.toInt()).div(100) > pojo.minDuration!!.toInt()
    }
}
