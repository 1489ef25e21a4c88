/*
 * Pairs a UUID string with a Long timestamp. As a plain class, it compares by identity.
 */
package app.menu

class TimedUuid(val uuid: String, val timestamp: Long)
