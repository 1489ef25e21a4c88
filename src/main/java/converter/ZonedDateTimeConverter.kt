/*
 * Lets Room keep zoned date-times in a text column, since Room has no built-in mapping for them.
 */
package converter

import androidx.room.TypeConverter
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Room type converter storing a ZonedDateTime as ISO text with its offset and zone; null stays
 * null both ways.
 */
class ZonedDateTimeConverter {

    @TypeConverter
    fun fromZonedDateTime(value: ZonedDateTime?): String? = value?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)

    /**
     * Text not in ISO zoned form makes parse throw DateTimeParseException.
     */
    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? =
        value?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) }
}
