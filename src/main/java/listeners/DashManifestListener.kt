/*
 * A fun interface, so a lambda taking the Long offset can be registered.
 */
package listeners

/** Hears each processed DASH manifest's time offset. */
fun interface DashManifestListener {
    fun onManifestChanged(offset: Long)
}
