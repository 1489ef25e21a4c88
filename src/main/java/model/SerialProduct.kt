/*
 * Holds a serial product's id, type, title, slug and flags for showing season and episode numbers.
 */
package model

data class SerialProduct(
    val id: Int,
    val type: String,
    val title: String,
    val showSeasonNumber: Boolean,
    val showEpisodeNumber: Boolean,
    val slug: String
) {

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String {
        return "SerialProduct(id=$id, type=$type, title=$title, showSeasonNumber=$showSeasonNumber, showEpisodeNumber=$showEpisodeNumber, slug=$slug)"
    }
}
