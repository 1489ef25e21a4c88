/*
 * A content model whose watchedAt can only be written inside this class, while streamUrl can be
 * written by any caller.
 */
package device

open class ContentItem(
    val id: Int,
    val title: String,
    val type: String,
    val category: String
) {
    var watchedAt: Long? = null
        private set
    var streamUrl: String? = null

    companion object
}
