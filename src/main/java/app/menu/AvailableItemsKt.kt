/*
 * Looks up whether an item id is present in a list.
 */
package app.menu

import common.minZonedDateTime
import time.Timestamp

fun List<AvailableItem>.findAvailability(itemId: Int): Pair<Boolean, Timestamp> {
  val item = firstOrNull { it.id == itemId.toLong() }
  // An absent item gives false. A null till gives minZonedDateTime.
  return (item != null) to (item?.till ?: minZonedDateTime)
}
