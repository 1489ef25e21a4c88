/*
 * Carries a player failure's category, numeric code and a timestamp; the default server time is
 * read each time an instance is constructed, not once.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott.error

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import time.Timestamp

class PlayerException(
    val type: PlayerErrorType,
    val playerErrorCode: Int,
    val serverTime: Timestamp = ServerTime.serverDateTime
) : Exception() {
    enum class PlayerErrorType {
        PLAYER_ERROR,
        PLAYER_LOAD_LICENSE_FAILED,
        PLAYER_LOAD_MANIFEST_FAILED,
    }
}
