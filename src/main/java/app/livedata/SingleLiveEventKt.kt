package app.livedata

/**
 * Calls o with Unit, so every registered observer is marked pending and gets the event once.
 */
fun SingleLiveEvent.sendEvent() {
  o(Unit)
}
