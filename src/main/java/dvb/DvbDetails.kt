package dvb

import time.Timestamp

/**
 * What the details of a DVB programme, recording or channel show: its categories and credits,
 * whether it can be recorded, its texts, broadcast window and channel.
 */
data class DvbDetails(
    val categories: List<String>,
    val credits: List<String>,
    val isRecordable: Boolean,
    val programmeDescription: String,
    val startTime: Timestamp,
    val endTime: Timestamp,
    val synopsis: String,
    val title: String,
    val channelName: String?,
)
