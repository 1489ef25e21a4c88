/*
 * Holds a video session's id and its now and till times, plus mutable prolong URL, prolong
 * interval and error interrupt time; empty sets every field to a blank string or zero.
 */
package pl.draribex.mobile.domain.model.player

data class VideoSession(
    val id: String,
    val now: Long,
    val till: Long,
    var prolongUrl: String,
    var prolongInterval: Int,
    var errorInterruptTime: Int
) {

    companion object{
        val empty = VideoSession(
            id = "",
            now = 0L,
            till = 0L,
            prolongUrl = "",
            prolongInterval = 0,
            errorInterruptTime = 0

        )
    }
}
