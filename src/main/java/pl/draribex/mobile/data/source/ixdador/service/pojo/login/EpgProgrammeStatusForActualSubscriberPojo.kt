/*
 * Holds, per programme id, flags for availability, recording, catchup, npvr, timeshift and
 * startover.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

data class EpgProgrammeStatusForActualSubscriberPojo(
    val id: Int,
    val available: Boolean,
    val recordingAvailable: Boolean,
    val catchupAvailable: Boolean,
    val npvrAvailable: Boolean,
    val timeshiftAvailable: Boolean,
    val startoverAvailable: Boolean,
)
