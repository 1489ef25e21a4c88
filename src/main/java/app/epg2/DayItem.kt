/*
 * Holds one day entry: its timestamp, display label and selected state.
 */
package app.epg2

import time.Timestamp

class DayItem(val date: Timestamp, val name: String, val isSelected: Boolean)
