package app.util

import android.content.Context
import pl.galverex.androidtv.catalog.DimenRes
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * A helper class for converting the time difference into a width dimension.
 */
class HourWidthCalculator(private val pixelsPerHour: Int) {

    /**
     * Returns width dimension value in pixels for a given time difference in millis.
     */
    fun toWidth(durationMillis: Long): Int {
        // Float division keeps fractions of an hour; for example 30 minutes at 200 pixels per hour
        // gives 0.5 hours and 100 pixels.
        val durationInHours = durationMillis.toFloat() / millisPerHour
        return (pixelsPerHour * durationInHours).roundToInt()
    }

    companion object {

        private val millisPerHour = TimeUnit.HOURS.toMillis(1).toFloat()

        fun getSpacing(context: Context): Int =
            context.resources.getDimensionPixelSize(DimenRes.spacing) * 2
    }

}
