/*
 * Groups a banner title, an alert text and a default TC string; EMPTY sets all three to blank.
 */
package cmp.model

data class CmpTitleAndDefaultTCString(
    val bannerTitle: String,
    val alertNoticeText: String,
    val defaultTCString: String
) {
    companion object {
        val EMPTY = CmpTitleAndDefaultTCString("", "", "")
    }
}
