// Stands in for tracking.send of the event tracking library that OttPlayerViewModel.sendTracking sends through
// (served by no registry, found nowhere): the event is kept as the last one sent, with the player's position,
// and nothing goes on the network.
package tracking

import com.ixdador.player.lib.IxdaDorPlayer
import trackingdata.TrackingConfig

/** The last event sent and the player's position then (ms), for whoever looks. */
var lastTrackingEvent: Pair<TrackingConfig, Long?>? = null
    private set

fun TrackingConfig.send(player: IxdaDorPlayer) {
    lastTrackingEvent = this to player.position
}
