/*
 * Turns a PlayerException into a displayable title and detail text: the error type picks which
 * localized message is used, and formatErrorDetails appends the type, the numeric player code and
 * the server time, separated by <br> markers.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott.error

import app.ids.ResourceIds2
import pl.draribex.mobile.tv.utils.ErrorCodeFormatter
import pl.galverex.android.i18n.I18nManager
import time.Timestamp

object ErrorMessageMapper {

    fun toErrorMessage(playerException: PlayerException): Pair<String?, String> {
        val i18n = I18nManager
        // The when has no else branch, so adding a value to PlayerErrorType stops this from
        // compiling until it is mapped here; every branch uses the same title and only the body
        // message differs.
        return when (playerException.type) {

            PlayerException.PlayerErrorType.PLAYER_ERROR -> {
                i18n.getStringResource(ResourceIds2.PLAYER_ERROR_TITLE) to formatErrorDetails(
                    i18n.getStringResource(ResourceIds2.PLAYER_ERROR_MESSAGE),
                    playerException.serverTime,
                    playerException,
                )
            }

            PlayerException.PlayerErrorType.PLAYER_LOAD_LICENSE_FAILED -> {
                i18n.getStringResource(ResourceIds2.PLAYER_ERROR_TITLE) to formatErrorDetails(
                    i18n.getStringResource(ResourceIds2.PLAYER_LICENSE_ERROR_MESSAGE),
                    playerException.serverTime,
                    playerException,
                )
            }

            PlayerException.PlayerErrorType.PLAYER_LOAD_MANIFEST_FAILED -> {
                i18n.getStringResource(ResourceIds2.PLAYER_ERROR_TITLE) to formatErrorDetails(
                    i18n.getStringResource(ResourceIds2.PLAYER_MANIFEST_ERROR_MESSAGE),
                    playerException.serverTime,
                    playerException,
                )
            }
        }
    }

    private fun formatErrorDetails(
        baseMessage: String?,
        serverTime: Timestamp,
        exception: PlayerException
    ): String {
        // Produces text shaped like "message <br> FORMATTED_TYPE (1003) <br> time", where the
        // middle part is ErrorCodeFormatter's output for the enum name; a null base message leaves
        // the text starting with a space.
        return buildString {
            append(baseMessage ?: "")
            append(" ")
            append("<br>")
            append(" ")
            append(ErrorCodeFormatter.formatErrorCode(exception.type.name))
            append(" (" + exception.playerErrorCode.toString() + ")")
            append(" ")
            append("<br>")
            append(" ")
            append(serverTime.toString())
        }
    }
}
