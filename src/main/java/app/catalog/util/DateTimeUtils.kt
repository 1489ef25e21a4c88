package app.catalog.util

import al.DateProvider
import zd.t_2

fun t_2.startOfDay(): t_2 = n(de.a_2.NANO_OF_DAY, zd.h_2.d.X())

fun t_2.endOfDay(): t_2 = n(de.a_2.NANO_OF_DAY, zd.h_2.c.X())

/**
 * This sets seconds and nanoseconds to zero.
 */
fun t_2.truncateToMinute(): t_2 = y0(0).x0(0)

fun t_2.isAfterNow(): Boolean = z(DateProvider.now())

/**
 * This returns true when the time is neither before start nor after end, so both bounds are
 * included.
 */
fun t_2.isWithin(start: t_2, end: t_2): Boolean =
    !A(start) && !z(end)

fun t_2.toEpochSeconds(): Long = D().O()

private val MAX_DATE = zd.g_2.d.v(zd.r_2.h)
private val MIN_DATE = zd.g_2.c.v(zd.r_2.h)
