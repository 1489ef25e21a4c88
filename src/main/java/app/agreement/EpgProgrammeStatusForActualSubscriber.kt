/*
 * Bundles five availability flags (recording, catchup, npvr, timeshift, startover) into a value
 * object compared field by field. Only catchupAvailable can be read from outside the class; the
 * other flags show up only in equality, hashing and the string form.
 */
package app.agreement

class EpgProgrammeStatusForActualSubscriber(
    private val recordingAvailable: Boolean,
    val catchupAvailable: Boolean,
    private val npvrAvailable: Boolean,
    private val timeshiftAvailable: Boolean,
    private val startoverAvailable: Boolean,
) {
    companion object {
        /**
         * Built once with every flag false, then returned by the default getter on each access, so
         * all callers share this instance.
         */
        private val DEFAULT = EpgProgrammeStatusForActualSubscriber(
            false,
            false,
            false,
            false,
            false
        )

        val default: EpgProgrammeStatusForActualSubscriber
            get() = DEFAULT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgProgrammeStatusForActualSubscriber) return false

        if (recordingAvailable != other.recordingAvailable) return false
        if (catchupAvailable != other.catchupAvailable) return false
        if (npvrAvailable != other.npvrAvailable) return false
        if (timeshiftAvailable != other.timeshiftAvailable) return false
        if (startoverAvailable != other.startoverAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the flags in constructor order as 1 or 0 with the multiplier 31; for example, only
        // recordingAvailable true gives 31^4 = 923521.
        var result = if (recordingAvailable) 1 else 0
        result = 31 * result + (if (catchupAvailable) 1 else 0)
        result = 31 * result + (if (npvrAvailable) 1 else 0)
        result = 31 * result + (if (timeshiftAvailable) 1 else 0)
        result = 31 * result + (if (startoverAvailable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EpgProgrammeStatusForActualSubscriber(" +
                "recordingAvailable=$recordingAvailable, " +
                "catchupAvailable=$catchupAvailable, " +
                "npvrAvailable=$npvrAvailable, " +
                "timeshiftAvailable=$timeshiftAvailable, " +
                "startoverAvailable=$startoverAvailable)"
    }


}
