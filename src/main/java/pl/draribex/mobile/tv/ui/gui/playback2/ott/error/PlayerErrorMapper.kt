/*
 * Groups raw player error codes into the three PlayerException types: the three license codes
 * become PLAYER_LOAD_LICENSE_FAILED, the three manifest codes PLAYER_LOAD_MANIFEST_FAILED, and
 * every other code falls through to PLAYER_ERROR.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott.error

import app.player.error.PlayerErrorCode

fun PlayerErrorCode.toPlayerErrorType(): PlayerException.PlayerErrorType {
    return when (this) {

        PlayerErrorCode.NO_LICENSE_URL,
        PlayerErrorCode.FAILED_FETCH_LICENSE,
        PlayerErrorCode.BAD_LICENSE,
            -> PlayerException.PlayerErrorType.PLAYER_LOAD_LICENSE_FAILED

        PlayerErrorCode.GENERIC_MANIFEST_ERROR,
        PlayerErrorCode.FAILED_DOWNLOAD_MANIFEST,
        PlayerErrorCode.FAILED_PARSE_MANIFEST,
            -> PlayerException.PlayerErrorType.PLAYER_LOAD_MANIFEST_FAILED

        else -> PlayerException.PlayerErrorType.PLAYER_ERROR
    }
}
