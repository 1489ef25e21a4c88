/*
 * Label data for one timeline slot. Equality and hashing use both time and currTime, so models
 * with the same texts are interchangeable.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

class TimeLineUiModel(val time: String, val currTime: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimeLineUiModel) return false

        if (time != other.time) return false
        if (currTime != other.currTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        // A null currTime contributes 0 to the hash.
        result = 31 * result + (currTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeLineUiModel(time=$time, currTime=$currTime)"
    }
}
