/*
 * Wraps one untyped list, ixdaDorHosts, and declares an empty companion object.
 */
package com.ixdador.player.lib

class IxdaDorHosts(val ixdaDorHosts: List<*>) {

    companion object
}
