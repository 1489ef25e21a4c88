/*
 * Holds one channel's programme list together with its catchup, live, new and playable flags.
 */
package app.schedule

import app.model.episode.BaseProgramme
import app.model.episode.Programme2

class ChannelSchedule(
    val channel: BaseProgramme,
    val programmeList: List<Programme2>,
    val hasCatchup: Boolean,
    val isLive: Boolean,
    val isNew: Boolean,
    val isPlayable: Boolean
)
