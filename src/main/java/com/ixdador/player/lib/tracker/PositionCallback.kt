/*
 * Single-method interface, so a Kotlin lambda can implement it.
 */
package com.ixdador.player.lib.tracker

/** Gets the polled position and buffered position in ms (C.TIME_UNSET when unknown). */
fun interface PositionCallback {
    fun onPosition(position: Long, bufferedPosition: Long)
}
