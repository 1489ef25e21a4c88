/*
 * Moshi adapter that reads and writes ZonedDateTime as ISO instant strings. Parsed values are
 * placed in the zone from ServerTime, which is resolved once when the formatter is first used.
 * toJson converts to an Instant first, so the written text is in UTC whatever that zone is.
 */
package pl.draribex.mobile.data.source.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

object ZonedDateTimeAdapter {

    private val instantFormatter by lazy {
        DateTimeFormatter.ISO_INSTANT.withZone(ServerTime.getServerZoneId())
    }

    @FromJson
    fun fromJson(value: String): ZonedDateTime {
        return ZonedDateTime.parse(value, instantFormatter)
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String {
        val instant = value.toInstant()
        val formatted = instantFormatter.format(instant)
        return formatted
    }
}
