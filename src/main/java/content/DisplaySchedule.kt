/*
 * Describes an optional since/till window tagged with one of four display schedule types.
 */
package content

import time.Timestamp

data class DisplaySchedule(
    val since: Timestamp?,
    val till: Timestamp?,
    val type: DisplayScheduleType
) {
    enum class DisplayScheduleType {
        NORMAL,
        PREMIERE,
        SOON,
        LAST_BELL
    }
}
