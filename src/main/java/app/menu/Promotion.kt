/*
 * Names and describes a promotion with since and till timestamps.
 */
package app.menu

import time.Timestamp

data class Promotion(
    val name: String,
    val description: String,
    val since: Timestamp,
    val till : Timestamp
)
