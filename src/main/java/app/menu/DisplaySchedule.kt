/*
 * Pairs an optional since/till timestamp window with a schedule type tag.
 */
package app.menu

import time.Timestamp

data class DisplaySchedule(val since: Timestamp?,
                           val till: Timestamp?,
                           val type: ScheduleType) {

    enum class ScheduleType {
        NORMAL,
        PREMIERE,
        SOON,
        LAST_BELL,
    }
}
