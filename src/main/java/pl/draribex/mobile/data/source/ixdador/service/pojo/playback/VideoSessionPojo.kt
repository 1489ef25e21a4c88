/*
 * Holds video-session data. now is a raw Long but till a Date, so comparing them needs conversion.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback

import java.util.Date

class VideoSessionPojo {
    var videoSessionId: String? = null
    var prolongUrl: String? = null
    var prolongInterval: Int? = null
    var errorInterruptTime: Int? = null
    var now: Long? = null
    var till: Date? = null
}
