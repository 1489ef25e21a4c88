package app.menu

/**
 * How many days an item counts as new, and how many days before its end it shows "last chance".
 */
data class BadgeInfo(val newDaysLimit: Long, val lastChanceDaysLimit: Long)
