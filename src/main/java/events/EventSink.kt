/*
 * The callback carries no data, so a receiver learns only that the event happened.
 */
package events

/**
 * Receives a signal that something happened; by default the signal is ignored, an implementer
 * overrides [onEvent] to act on it.
 */
interface EventSink {
    fun onEvent() {}
}
