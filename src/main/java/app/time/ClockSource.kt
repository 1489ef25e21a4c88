/*
 * Each call returns a new Calendar in the default time zone and locale.
 */
package app.time

import java.util.Calendar

/**
 * The device clock, read as a [Calendar] of the current moment.
 */
object ClockSource {
    fun now(): Calendar = Calendar.getInstance()
}
