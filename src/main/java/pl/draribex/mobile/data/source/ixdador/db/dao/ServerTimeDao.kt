package pl.draribex.mobile.data.source.ixdador.db.dao

import android.os.SystemClock
import java.util.TimeZone
import timber.log.Timber
import org.threeten.bp.ZoneId

class ServerTimeDao(timzone: String) {
    private var serverTime: Long? = null
    private var updateTime: Long? = null

    private val timezoneId: ZoneId = ZoneId.of(timzone)

    var timeZoneOffset: Int = calculateTimeZoneOffset()
        private set

    private fun calculateTimeZoneOffset(): Int {
        // Offset depends on the current instant, so daylight saving changes show only after the
        // next updateServerTime.
        return TimeZone.getTimeZone(timezoneId.id).getOffset(System.currentTimeMillis());
    }

    init {
        Timber.d("time zone offset= $timeZoneOffset")
    }

    fun updateServerTime(time: Long) {
        this.serverTime = time
        this.timeZoneOffset = calculateTimeZoneOffset()
        this.updateTime = SystemClock.elapsedRealtime()
    }

    fun getTimeZone(): ZoneId = timezoneId

    /**
     * Returns the current time in milliseconds: the last server time advanced by the
     * elapsed realtime clock, which is not affected by device clock changes, or the
     * system time when no server time is known.
     */
    fun currentTimeInMillis(): Long {
        return if (serverTime != null && updateTime != null) {
            // Example: server time 1,000,000 stored when elapsedRealtime was 5,000; at
            // elapsedRealtime 8,000 this returns 1,003,000.
            val elapsedTimeAfterUpdate = SystemClock.elapsedRealtime() - updateTime!!
            elapsedTimeAfterUpdate + serverTime!!
        } else {
            System.currentTimeMillis()
        }
    }

}
