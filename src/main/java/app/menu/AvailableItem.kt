/*
 * Pairs an item id with an optional end time.
 */
package app.menu

import time.Timestamp

data class AvailableItem(val id: Long, val till: Timestamp?)
