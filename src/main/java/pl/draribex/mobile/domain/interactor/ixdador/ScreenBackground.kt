/*
 * Holds a background's image URL, id and video URL, which is empty unless given. getEmpty returns
 * one shared instance whose fields are all empty.
 */
package pl.draribex.mobile.domain.interactor.ixdador

data class ScreenBackground(val url: String,
                            val id: String,
                            val videoUrl: String = "") {
    companion object {
        private val EMPTY = ScreenBackground("", "")

        fun getEmpty() = EMPTY
    }
}
