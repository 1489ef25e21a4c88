package com.ixdador.player.lib

/**
 * The stream hosts whose URIs get the timeshift parameters (startTime, dvr) appended.
 */
class AllowedHostsConfig(val overrideUris: List<String>)
