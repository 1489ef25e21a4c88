package app.livedata

/**
 * Calls setValue with Unit, so every registered observer is marked pending and gets the event once.
 */
fun SingleLiveEvent.sendEvent() {
  setValue(Unit)
}
